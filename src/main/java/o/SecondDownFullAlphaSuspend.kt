package o

import kotlinx.coroutines.CoroutineScope

/**
 * Animates to 1.0f when visible, otherwise to 0.0f, then calls [onFinished].
 */
class SecondDownFullAlphaSuspend(
    private val animatable: AnimatedValue<Float, ValueVector>,
    private val visible: Boolean,
    private val animationSpec: AnimationCurve<Float>,
    private val onFinished: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(
            if (visible) 1.0f else 0.0f,
            animationSpec,
        )
        // If animateTo throws, onFinished is skipped; it runs only after the animation call
        // returns.
        onFinished()
    }
}
