package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Forwards reveal animation start and end to the [RevealView].
 */
class RevealAnimatorListener(
    private val reveal: RevealView
) : AnimatorListenerAdapter() {
    /**
     * Only start and end are forwarded. Other callbacks keep the adapter's empty defaults.
     */
    override fun onAnimationStart(animation: Animator) {
        reveal.onRevealAnimationStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        reveal.onRevealAnimationEnd()
    }
}
