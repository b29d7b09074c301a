/*
 * Calls a static two-String method on a class returned by ReflectionBridge.resolve, then passes
 * the String result and map to ProviderLambda19 on the provider's dispatcher.
 */
package o

import android.text.TextUtils
import android.util.TypedValue
import kotlinx.coroutines.withContext

internal class ReflectiveLookupTask(
    private val first: String,
    private val second: String,
    private val suffix: SuffixResolver,
    private val map: Map<*, *>
) {
    suspend fun run(): Any? {
        // Resolve the helper class and call its static method reflectively.
        val result = try {
            val c = TextUtils.getCapsMode("", 0, 0).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // The second argument is 32 plus the sign of complexToFraction, so it is 31, 32 or 33.
            val clazz = ReflectionBridge.resolve(
                c,
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 32,
                android.os.Process.myTid() shr 22
            ) as Class<*>
            val method = clazz.getMethod("IconCompatParcelizer", String::class.java, String::class.java)
            method.invoke(null, first, second) as String
        } catch (t: Throwable) {
            // Unwraps InvocationTargetException so callers see the target method's own exception;
            // errors without a cause are rethrown unchanged.
            throw t.cause ?: t
        }
        return suffix.provider().run { withContext(dispatcher) { ProviderLambda19(this@run, result, map).invoke() } }
    }
}
