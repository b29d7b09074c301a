package app

import android.view.View

/** Small view animations. */
object ViewAnimations {

    /** Fades [view] out over 500 ms. */
    @JvmStatic
    fun hide(view: View) {
        view.animate().alpha(0f).setDuration(500).start()
    }
}
