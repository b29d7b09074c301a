package o

import android.text.TextUtils
import android.view.ViewConfiguration
import kotlinx.coroutines.withContext

internal suspend fun AgendaFetchCoroutine(
    apiKey: String,
    baseUrl: String,
    agenda: AgendaSource,
    params: Map<*, *>
): Any? {
    // The key comes from a method looked up by name on a dynamically resolved class;
    // a failing call rethrows its cause
    val resolvedKey = try {
        (ClassResolver.resolve(
            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
            TextUtils.lastIndexOf("", '0', 0) + 33,
            ViewConfiguration.getScrollDefaultDelay() shr 16
        ) as Class<*>)
            .getMethod("write", String::class.java, String::class.java, String::class.java)
            .invoke(null, apiKey, baseUrl, baseUrl) as String
    } catch (e: Throwable) {
        // Method.invoke wraps errors in InvocationTargetException, so rethrowing the cause keeps
        // the real error type.
        throw e.cause ?: e
    }
    val provider = agenda.getUserInfoProvider()
    // Key resolution runs on the caller's context, and only the fetch task runs on the provider's
    // dispatcher.
    return withContext(provider.dispatcher, AgendaFetchTask(null, provider, resolvedKey, params))
}
