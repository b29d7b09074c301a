/*
 * Marks a camera quirk that applies only to three fixed brand and model pairs. Each pair is
 * matched case-insensitively against the running device's build values.
 */
package o;

import android.os.Build;
import androidx.camera.core.impl.Quirk;

public final class DeviceQuirks implements Quirk {
    public static boolean isAffectedDevice() {
        return ("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL));
    }
}
