package o

import android.view.View

/**
 * Forwards clicks to the wrapped [ClickTarget].
 */
class ClickTargetListener(private val random: ClickTarget) : View.OnClickListener {

    /**
     * The clicked view is ignored, so every click reaches the same wrapped target.
     */
    override fun onClick(v: View) {
        ClickTarget.handleClick(random)
    }
}
