/*
 * Gives one process-wide Handler on the main looper, created on first request under double-checked
 * locking; because the field is volatile, the unlocked fast path sees a fully built handler.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class MainHandlerHolder {
    // Lazily created handler bound to the main looper.
    private static volatile Handler mainHandler;

    private MainHandlerHolder() {
    }

    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (MainHandlerHolder.class) {
            if (mainHandler == null) {
                // createAsync posts asynchronous messages that synchronization barriers do not
                // hold back.
                mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}
