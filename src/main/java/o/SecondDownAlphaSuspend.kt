/*
 * Serves as a suspending lambda that animates a float toward an alpha target chosen by one flag.
 */
package o

import kotlinx.coroutines.CoroutineScope

/**
 * Animates to 1.0f when enabled, otherwise to 0.8f.
 */
class SecondDownAlphaSuspend(
    private val animatable: AnimatedValue<Float, ValueVector>,
    private val enabled: Boolean,
    private val animationSpec: AnimationCurve<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When enabled is false, the target is 0.8f rather than 0.0f.
        animatable.animateTo(
            if (enabled) 1.0f else 0.8f,
            animationSpec,
        )
    }
}
