package o

import android.text.TextUtils
import android.widget.ExpandableListView
import kotlinx.coroutines.withContext

internal suspend fun AgendaSaveCoroutine(
    apiKey: String,
    baseUrl: String,
    pathSegment: String,
    agenda: AgendaSource,
    isOffline: Boolean,
    params: Map<*, *>
): Any? {
    // The key comes from a method looked up by name on a dynamically resolved class;
    // a failing call rethrows its cause
    val resolvedKey = try {
        (ClassResolver.resolve(
            ExpandableListView.getPackedPositionGroup(0L).toChar(),
            TextUtils.getOffsetBefore("", 0) + 32,
            TextUtils.getTrimmedLength("")
        ) as Class<*>)
            .getMethod("write", String::class.java, String::class.java, String::class.java)
            .invoke(null, apiKey, baseUrl, pathSegment) as String
    } catch (e: Throwable) {
        // Method.invoke wraps errors in InvocationTargetException, so rethrowing the cause keeps
        // the real error type.
        throw e.cause ?: e
    }
    val provider = agenda.getUserInfoProvider()
    // Only the save task runs on the provider's dispatcher, and its result is returned unchanged.
    return withContext(provider.dispatcher, AgendaSaveTask(null, provider, isOffline, resolvedKey, params))
}
