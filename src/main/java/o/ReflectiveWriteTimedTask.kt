/*
 * Calls the reflected static write method with first, second and third, then passes flag, the
 * String result and map to ProviderLambda21 on the provider's dispatcher, returning its value.
 */
package o

import android.os.SystemClock
import android.view.ViewConfiguration
import kotlinx.coroutines.withContext

internal class ReflectiveWriteTimedTask(
    private val first: String,
    private val second: String,
    private val third: String,
    private val suffix: SuffixResolver,
    private val flag: Boolean,
    private val map: Map<*, *>
) {
    suspend fun run(): Any? {
        // Resolve the helper class and call its static method reflectively.
        val result = try {
            val c = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The second argument is 33 minus the sign of elapsedRealtime: 32 when it is positive,
            // 33 at zero.
            val clazz = ReflectionBridge.resolve(
                c,
                33 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                ViewConfiguration.getMinimumFlingVelocity() shr 16
            ) as Class<*>
            val method = clazz.getMethod("write", String::class.java, String::class.java, String::class.java)
            method.invoke(null, first, second, third) as String
        } catch (t: Throwable) {
            // Surfaces the target method's own exception rather than the reflection wrapper.
            throw t.cause ?: t
        }
        return suffix.provider().run { withContext(dispatcher) { ProviderLambda21(this@run, flag, result, map).invoke() } }
    }
}
