/*
 * Vibrates the device for 1000 milliseconds through the system Vibrator service. Any exception,
 * including a null service, is logged as a warning and swallowed, so callers never see a failure.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import o.MainApplication;
import o.LogFacade;

class VibrateFunction extends PrireRoFunction {
	protected final static String TAG = VibrateFunction.class.getSimpleName();

	@Override
	public void execute(Fragment caller) {
		try {
			Vibrator v = (Vibrator) MainApplication.instance.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(1000);
		} catch (Exception e) {
			LogFacade.warn(TAG, "Unable to perform action!", e);
		}
	}
}
