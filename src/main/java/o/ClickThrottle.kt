/*
 * Click listener that runs the action only when at least interval milliseconds have passed since
 * its previous run, and ignores clicks that come sooner.
 */
package o

import android.os.SystemClock
import android.view.View

class ClickThrottle internal constructor(private val interval: Long, private val action: () -> Unit) : View.OnClickListener {
    private var lastClick: Long = 0

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - this.lastClick >= this.interval) {
            this.action.invoke()
            this.lastClick = SystemClock.elapsedRealtime()
        }
    }
}
