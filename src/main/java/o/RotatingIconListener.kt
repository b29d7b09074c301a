/*
 * Once an image finishes loading, spins the image view endlessly about its center if the flag text
 * is "true" in any letter case, or clears its animation otherwise. Either way the view is then
 * shown.
 */
package o

import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.ImageLoader
import common.ViewUtils

class RotatingIconListener internal constructor(
        private val rotatingFlag: String,
        private val imageView: ImageView
) : ImageLoader.LoadingListener() {

    override fun onLoadingComplete(resource: Drawable?) {
        if (rotatingFlag.equals("true", ignoreCase = true)) {
            // Turns from 0 to 359 degrees about the view's center (0.5 of its own width and
            // height). Each turn takes one second at linear speed and repeats forever.
            val rotate = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 1000
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = Animation.INFINITE

            imageView.startAnimation(rotate)
        } else {
            // The same view can get later loads after a sync state change, so a spin left from an
            // earlier load is cleared here.
            imageView.setAnimation(null)
        }

        ViewUtils.setVisible(imageView, true)
    }
}
