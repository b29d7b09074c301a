/*
 * Calls the reflected static write method with first and second, passing second again as its third
 * argument, then runs ProviderLambda20 with the String result and map on the provider's dispatcher
 * and returns its value.
 */
package o

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ExpandableListView
import kotlinx.coroutines.withContext

internal class ReflectiveWriteTask(
    private val first: String,
    private val second: String,
    private val suffix: SuffixResolver,
    private val map: Map<*, *>
) {
    suspend fun run(): Any? {
        // Resolve the helper class and call its static method reflectively.
        val result = try {
            val clazz = ReflectionBridge.resolve(
                ExpandableListView.getPackedPositionType(0L).toChar(),
                Drawable.resolveOpacity(0, 0) + 32,
                Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>
            val method = clazz.getMethod("write", String::class.java, String::class.java, String::class.java)
            method.invoke(null, first, second, second) as String
        } catch (t: Throwable) {
            // Rethrows the invoked method's own exception instead of the reflection wrapper;
            // errors without a cause propagate unchanged.
            throw t.cause ?: t
        }
        return suffix.provider().run { withContext(dispatcher) { ProviderLambda20(this@run, result, map).invoke() } }
    }
}
