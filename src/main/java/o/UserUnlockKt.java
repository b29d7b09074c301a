/*
 * Reports whether the user's storage is unlocked; below API 24 it always answers true.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class UserUnlockKt {
    public static boolean isUserUnlocked(Context ctx) {
        if(Build.VERSION.SDK_INT >= 24) {
            return Api24Impl.isUserUnlocked(ctx);
        }
        return true;
    }

    /**
     * Keeps the API 24 call in its own class, loaded only on newer devices.
     */
    static class Api24Impl {
        static boolean isUserUnlocked(Context ctx) {
            return ctx.getSystemService(UserManager.class).isUserUnlocked();
        }
    }
}
