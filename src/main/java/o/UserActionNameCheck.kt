/*
 * Two-argument callback that takes a name and a value and does nothing.
 */
package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object UserActionNameCheck : Lambda<Unit>(2), Function2<String, Any?, Unit> {
    override fun invoke(name: String, value: Any?) {
        // no-op
    }
}
