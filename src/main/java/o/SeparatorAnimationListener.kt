/*
 * Copies each frame's animated value into the separator's progress, then invalidates the separator
 * so it redraws.
 */
package o

import android.animation.ValueAnimator

class SeparatorAnimationListener(private val separator: SeparatorDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        separator.progress = valueAnimator.animatedValue as Float
        separator.invalidateSelf()
    }
}
