/*
 * Routes drag input into the scroll machinery of the SizeAnimationModifierMeasure held in a State,
 * reading the current value on each call. dragBy turns the delta into an offset and dispatches it
 * through currentConverter. dispatchRawDelta skips the converter and performs a raw scroll. drag
 * runs its block inside scrollableState.scroll, after installing that scroll's scope as
 * currentConverter.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.State

class SlideAnimationController(
    private val measureState: State<SizeAnimationModifierMeasure>
) : getValue, FeaturesContextResolver {
    @JvmField
    var currentConverter: FloatConverter = SizeAnimationModifierAnimateTo.emptyConverter()

    override fun dragBy(f: Float) {
        val measure = measureState.value
        val floatConverter = currentConverter
        val offset = measure.toOffset(f)
        measure.dispatchScroll(floatConverter, offset, AnimationConfig.dragSource())
    }

    override fun dispatchRawDelta(f: Float) {
        val measure = measureState.value
        measure.performRawScroll(measure.toOffset(f))
    }

    override suspend fun drag(mutatePriority: MutatePriority, block: suspend getValue.() -> Unit) {
        measureState.value.scrollableState.scroll(mutatePriority) {
            // Later dragBy calls dispatch through the scope of the running scroll
            currentConverter = this
            block(this@SlideAnimationController)
        }
    }
}
