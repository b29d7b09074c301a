/*
 * A no-argument factory that builds a new RumResourceScope on each call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ResourceScopeFactory : Lambda<RumResourceScope>(0), Function0<RumResourceScope> {
    override fun invoke(): RumResourceScope = RumResourceScope(0.toByte())
}
