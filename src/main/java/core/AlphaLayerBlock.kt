/*
 * Layer block that casts its argument to LayerScope and sets that scope's alpha from the held
 * state.
 */
package core

import kotlin.jvm.internal.Lambda

internal class AlphaLayerBlock(@JvmField internal val alpha: ValueState<Float>) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val scope = value as LayerScope
        scope.setAlpha(AlphaFunctions.alphaOf(alpha))
        return Unit
    }
}
