/*
 * Plays the default notification sound, then queues a delayed message whose handler stops it if
 * still playing; setup errors are logged, not thrown.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import o.LogFacade;
import o.MainApplication;

/**
 * Plays the default notification sound and stops it after two seconds.
 */
class PlaySoundFunction extends PrireRoFunction {

    protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    protected Ringtone mRingtone;
    protected Handler mHandler;

    @Override
    public void execute(Fragment nf) {
        try {
            // The no-argument Handler binds to the calling thread's Looper, so a thread without
            // one throws, and the catch logs it.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mRingtone != null && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };
            // handleMessage reads the mRingtone field, so a delayed stop from an earlier call also
            // stops a newer ringtone.
            mRingtone = RingtoneManager.getRingtone(MainApplication.instance, mNotification);
            mRingtone.play();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } catch (Exception e) {
            LogFacade.e("PlaySoundFunction", "Unable to play sound notification!");
        }

    }
}
