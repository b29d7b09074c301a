/*
 * Builds and posts system notifications for pushed messages, and runs app scripts. show turns a
 * MessageInfo into a NotificationCompat builder whose tap intent carries the event, script and
 * message as extras. showNotification then creates the notification's channel on Android O and
 * later and posts it under an id derived from the caller's string. Context and channel id come
 * from MainApplication.instance, which must be set before any of these methods run.
 */
package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;
import com.prirero.holcim19.R;

import java.util.Random;

import o.MainApplication;
import o.ServiceLocator;
import o.LogFacade;
import o.DeviceUtils;

public final class NotificationHelper {

    private static String TAG = "NotificationHelper";

    private NotificationHelper() {
    }

    /**
     * This is an initialization-on-demand holder: the JVM builds INSTANCE on the first use of
     * Holder, and class initialization makes that thread-safe without locking.
     */
    public static final class Holder {

        private static final NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper get() {
            return INSTANCE;
        }
    }

    /**
     * The values equal NotificationCompat's PRIORITY_MAX, HIGH, DEFAULT and LOW, so value goes
     * straight to setPriority and is compared with those constants.
     */
    public enum Priority {
        MAX(2), HIGH(1), DEFAULT(0), LOW(-1);
        final int value;

        Priority(int value) {
            this.value = value;
        }
    }

    public static void showNotification(Integer notificationId, Notification notification) {
        if (notification == null) {
            return;
        }
        // Without an id, the cast binds before %, so the low 32 bits of the clock are reduced
        // modulo Integer.MAX_VALUE. The result, which can be negative, gives each such call a
        // separate notification.
        int notId =
                notificationId != null ? notificationId : (int) System.currentTimeMillis() % Integer.MAX_VALUE;
        NotificationManager notificationManager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        if (DeviceUtils.isAtLeastO()) {
            // The channel id doubles as its name. Recreating a channel that already exists does
            // not raise its importance, so IMPORTANCE_HIGH takes effect on first creation.
            NotificationChannel channel =
                    new NotificationChannel(notification.getChannelId(), notification.getChannelId(), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notId, notification);
    }

    /**
     * Brings the app's notification channel up to date, creating it when it is missing, before a
     * screen changes the notifications shown.
     */
    public static void refresh() {
        // Below Android O there are no channels, so this does nothing there.
        if (DeviceUtils.isAtLeastO()) {
            String channelId = MainApplication.instance.getChannelId();
            NotificationManager notificationManager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void show(String notificationId, MessageInfo messageInfo,
                            AppScriptInfo scriptInfo, TargetEventInfo eventInfo) {
        if (messageInfo == null) {
            LogFacade.error(
                    TAG,
                    "Message is required for notification.",
                    new IllegalArgumentException("Message is null"));
            return;
        }
        Notification notification = buildNotification(messageInfo, scriptInfo, eventInfo).build();

        Integer id = null;

        // The same string always gives the same hash, so a repeat replaces the notification
        // already shown under it; different strings can collide. A null or empty string falls back
        // to the time-based id.
        if (!TextUtils.isEmpty(notificationId)) {
            id =
                    notificationId.hashCode();
        }

        showNotification(id, notification);
    }

    private NotificationCompat.Builder buildNotification(
            MessageInfo messageInfo, AppScriptInfo scriptInfo, TargetEventInfo eventInfo) {
        // Extras are attached only when eventInfo is present; scriptInfo is added even when it is
        // null. Without an event, a tap opens the activity with no extras. This path always uses
        // HIGH, and so vibrates.
        Bundle bundle = null;

        if (eventInfo != null) {
            bundle = new Bundle();
            bundle.putString("event_id", eventInfo.getEventId());
            bundle.putString("person_id", eventInfo.getPersonId());
            bundle.putSerializable("app_script", scriptInfo);
            bundle.putSerializable("message_info", messageInfo);
        }
        return buildNotification(Priority.HIGH, messageInfo.getTitle(), messageInfo.getBody(),
                bundle);
    }

    public static NotificationCompat.Builder buildNotification(Priority priority, String title,
                                                               String text,
                                                               Bundle bundle) {
        Context context = MainApplication.instance;
        // The intent targets the component whose class name is held in
        // PrireRoActivity.NOTIFICATION_TAP.
        final Intent notificationIntent = new Intent().setClassName(context, PrireRoActivity.NOTIFICATION_TAP);
        notificationIntent.setAction("com.prirero.android.notification");
        if (bundle != null) {
            notificationIntent.putExtras(bundle);
        }
        // CLEAR_TOP with SINGLE_TOP reuses a running PrireRoActivity instead of stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A random request code keeps each PendingIntent distinct, so one notification's extras
        // are not overwritten by another's. FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        context, new Random().nextInt(Integer.MAX_VALUE), notificationIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The vibration pattern alternates wait and vibrate times in milliseconds, starting with a
        // 200 ms wait.
        long[] pattern = {200, 200, 200, 200};
        NotificationCompat.Builder notifBuilder =
                new NotificationCompat.Builder(context, MainApplication.instance.getChannelId())
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.android_notification_icon_prirero)
                        .setTicker(text)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                        .setGroup(MainApplication.instance.getChannelId())
                        .setWhen(System.currentTimeMillis());
        // From Android O on, the channel's importance decides sound and vibration; these builder
        // settings act on older versions. MAX gets the default sound, HIGH gets vibration, and
        // DEFAULT and LOW get neither.
        notifBuilder.setPriority(priority.value);
        if (priority.value == NotificationCompat.PRIORITY_MAX) {
            notifBuilder.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else if (priority.value == NotificationCompat.PRIORITY_HIGH) {
            notifBuilder.setVibrate(pattern);
        }

        return notifBuilder;
    }

    /**
     * A null scriptInfo throws a bare RuntimeException. key and info are added to its params only
     * when both are non-null. Any exception from running the script is logged and not rethrown.
     */
    public static void executeScript(AppScriptInfo scriptInfo, String key, Object info) {
        if (scriptInfo == null) {
            throw new RuntimeException();
        }
        if (key != null && info != null) {
            scriptInfo.getParams().put(key, info);
        }
        try {
            ServiceLocator.scripts().executeAppScript(scriptInfo);
        } catch (Exception e) {
            LogFacade.logError(e);
        }
    }
}
