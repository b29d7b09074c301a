/*
 * Three-argument lambda that ignores the segment, opens and closes one composer group, and returns
 * the spring spec it was built with.
 */
package core

import kotlin.jvm.internal.Lambda

internal class AlphaSpecLambda(
    @JvmField internal val animationSpec: SpringSpecification,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(segment: Any?, composer: Any?, changed: Any?): Any? {
        val composerScope = composer as ComposerScope
        composerScope.startGroup(2090120679)
        val spec = animationSpec
        composerScope.endGroup()
        return spec
    }
}
