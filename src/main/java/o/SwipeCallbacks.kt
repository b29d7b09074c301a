/*
 * Adapts three plain lambdas to ControlsListener, forwarding scroll-state changes and left and
 * right events to the matching function.
 */
package o

class SwipeCallbacks internal constructor(private val changed: (Boolean) -> Unit, private val left: () -> Unit, private val right: () -> Unit) : ControlsListener {
    override fun onChanged(scrolled: Boolean) {
        changed(scrolled)
    }

    override fun onLeft() {
        left()
    }

    override fun onRight() {
        right()
    }
}
