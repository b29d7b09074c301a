package o;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AnimatorDurationScale {

	/**
	 * Gets the scale of the duration for Animators.
	 *
	 * @return the duration scale for all Animators
	 */
	public static float getDurationScale(ContentResolver resolver) {

		// Settings.Global has this key from API 17 on, and API 16 keeps it in Settings.System.
		// Both fall back to a scale of 1 when the setting is unset.
		if (Build.VERSION.SDK_INT >= 17) {

			return Settings.Global.getFloat(resolver,
			                                Settings.Global.ANIMATOR_DURATION_SCALE,
			                                1);

		} else if (Build.VERSION.SDK_INT == 16) {

			return Settings.System.getFloat(resolver,
			                                Settings.System.ANIMATOR_DURATION_SCALE,
			                                1);

		} else {
			// No setting to read below SDK 16, so the default scale applies
			return 1;
		}
	}
}
