/*
 * Device quirk check that is true only when the device brand matches the given brand string,
 * ignoring case, and the SDK level is below 29.
 */
package o;

import android.os.Build;

public class SamsungDeviceCheck implements DeviceQuirk {
    public static boolean isSamsungBeforeApi29() {
        if ("Samsung".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT < 29) {
            return true;
        }
        return false;
    }
}
