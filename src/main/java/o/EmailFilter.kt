/*
 * Predicate that returns true only when its argument is an Email.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object EmailFilter : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean = it is Email
}
