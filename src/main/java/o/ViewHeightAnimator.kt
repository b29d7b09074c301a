/*
 * Makes a view visible and animates its layout height from the current height to a target over one
 * second with a decelerating curve.
 */
package o

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

internal object ViewHeightAnimator {
    @JvmStatic
    fun animateHeight(view: View, targetHeight: Int) {
        val currentHeight = view.height
        // Made visible first so the change in height shows from the first frame.
        view.visibility = View.VISIBLE
        val valueAnimator = ValueAnimator.ofInt(currentHeight, targetHeight)
        valueAnimator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            // Without this call, the new height in the layout params would not be measured or
            // drawn until some other layout pass happens.
            view.requestLayout()
        }
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = 1_000.toLong()
        valueAnimator.start()
    }
}
