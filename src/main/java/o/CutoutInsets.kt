/*
 * Returns the safe inset of one side of a DisplayCutout in pixels, one accessor for each of the
 * four sides, with no adjustment.
 */
package o

import android.view.DisplayCutout

object CutoutInsets {
    fun left(cutout: DisplayCutout): Int {
        return cutout.safeInsetLeft
    }

    fun top(cutout: DisplayCutout): Int {
        return cutout.safeInsetTop
    }

    fun right(cutout: DisplayCutout): Int {
        return cutout.safeInsetRight
    }

    fun bottom(cutout: DisplayCutout): Int {
        return cutout.safeInsetBottom
    }
}
