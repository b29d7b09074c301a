/*
 * Enables or disables one of the app's components through the package manager, catching any
 * exception so failures never reach the caller.
 */
package o;

import android.content.ComponentName;
import android.content.Context;

public final class PackageManagerHelper {
    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            // 1 and 2 are the enabled and disabled states, and the flag 1 asks not to kill the
            // app.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            LogFacade.getInstance();
            cls.getName();
        } catch (Exception e) {
            LogFacade.getInstance();
            cls.getName();
            (new Throwable[1])[0] = e;
        }
    }

    static {
        LogFacade.tagFor("PackageManagerHelper");
    }
}
