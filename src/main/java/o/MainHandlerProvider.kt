package o

import android.os.Handler
import android.os.Looper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Provider for lazy initializing the handler for the main thread.
 */
object MainHandlerProvider : Lambda<Handler>(0), Function0<Handler> {
    override fun invoke(): Handler {
        // Bound to the main looper, so posted work runs on the main thread.
        return Handler(Looper.getMainLooper())
    }
}
