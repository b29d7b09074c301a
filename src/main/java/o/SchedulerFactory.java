/*
 * Chooses a scheduler by the running SDK level: API 29 and up, API 28, or a Handler-based fallback
 * for older releases. Only the fallback uses the handler.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

public final class SchedulerFactory {
    public static SchedulerProvider.Scheduler create(Context context, Handler handler) {
        if (Build.VERSION.SDK_INT >= 29) {
            return new Api29Scheduler(context);
        } else if (Build.VERSION.SDK_INT >= 28) {
            return Api28Scheduler.create(context);
        } else {
            return HandlerScheduler.create(context, handler);
        }
    }
}
