package o

import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

/**
 * Runs a decay animation from the given velocity and returns the velocity left when it ends.
 * Velocities of magnitude 1 or less are returned unchanged.
 */
class AnimatedFloatSuspender(private val decay: DecaySpec<Float>) : FloatSuspendFunction {

    override suspend fun performFling(scrollScope: ScrollingScope, velocity: Float): Float {
        var remaining = velocity
        if (velocity.absoluteValue > 1f) {
            val remainingVelocity = Ref.FloatRef()
            remainingVelocity.element = velocity

            val rememberedFloat = Ref.FloatRef()

            // Starts at 0 with the fling velocity. Positions are relative, and each frame scrolls
            // only the difference from the previous one.
            val controller = CommonFactories.createAnimationState(0.0f, velocity, 0L, 0L, 28)
            DecayAnimations.animateDecay(controller, decay, FloatValueUpdater(rememberedFloat, scrollScope, remainingVelocity))
            // Holds the velocity from the last frame, whether the decay finished or was stopped
            // early.
            remaining = remainingVelocity.element
        }

        return remaining
    }
}
