package o

import android.graphics.Color
import android.view.ViewConfiguration
import kotlinx.coroutines.withContext

internal suspend fun AgendaLoadCoroutine(
    token: String,
    id: String,
    agenda: AgendaSource,
    params: Map<*, *>
): Any? {
    // The key comes from a method looked up by name on a dynamically resolved class;
    // a failing call rethrows its cause
    val resolvedKey = try {
        val c = Color.green(0).toChar()
        val offset = 32 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        // The third argument is this timeout's sign minus one, giving -2, -1 or 0 for a negative,
        // zero or positive timeout.
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        (ClassResolver.resolve(
            c,
            offset,
            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1
        ) as Class<*>)
            .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
            .invoke(null, token, id) as String
    } catch (e: Throwable) {
        // Method.invoke wraps errors in InvocationTargetException, so rethrowing the cause keeps
        // the real error type.
        throw e.cause ?: e
    }
    val provider = agenda.getUserInfoProvider()
    // Only the load task runs on the provider's dispatcher.
    return withContext(provider.dispatcher, AgendaLoadTask(null, provider, resolvedKey, params))
}
