package o

import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

class FloatValueUpdater(
    private val rememberedFloat: Ref.FloatRef,
    private val slideOut: ScrollingScope,
    private val otherFloat: Ref.FloatRef
) : Function1<AnimationFrame<Float, FloatVector>, Unit> {

    override fun invoke(animationScope: AnimationFrame<Float, FloatVector>) {
        // How much did the animation cause us to scroll?
        val delta = ((animationScope.valueHolder as StateValue).current() as Number).toFloat() - rememberedFloat.element
        // The delta is the change since the previous frame, so values 10 then 25 give a delta of
        // 15.
        val consumed = slideOut.scrollBy(delta)

        // Update our state with the new amount
        rememberedFloat.element = ((animationScope.valueHolder as StateValue).current() as Number).toFloat()
        // Keeps the latest velocity so the caller can return whatever remains when the animation
        // stops.
        otherFloat.element = (animationScope.converter.fromVector().invoke(animationScope.velocityVector) as Number).toFloat()

        // Stop the animation once the scroll is no longer fully consumed
        if ((delta - consumed).absoluteValue > 0.5f) {
            animationScope.runningState.update(false)
            animationScope.onCancel.invoke()
        }
    }
}
