/*
 * Predicate that returns true only when its argument is a FeatureName.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object FeatureNameFilter : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean = it is FeatureName
}
