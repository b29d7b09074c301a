/*
 * Scroller that stretches or shrinks every scroll animation passed through this overload by the
 * adjustable scaleFactor.
 */
package o

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class ScaledScroller(context: Context?, interpolator: Interpolator?) : Scroller(context, interpolator) {
    var scaleFactor: Double = 1.0

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The duration is multiplied and then truncated, so 250 at factor 1.5 gives 375, and at
        // 0.3 gives 75.
        super.startScroll(startX, startY, dx, dy, (duration * scaleFactor).toInt())
    }
}
