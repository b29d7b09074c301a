package o

import android.animation.ObjectAnimator
import android.view.View

/** Animators of one property of a view, from one value to another. */
object ViewAnimators {
    fun scaleX(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to)

    fun scaleY(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)

    fun moveY(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.Y, from, to)

    fun fade(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
}
