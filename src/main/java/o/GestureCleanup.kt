package o

// Detaches the controller and the listener when disposed.
class GestureCleanup(private val controller: ControllerHost) : DisposeCallback {
    /**
     * Only the controller and the listener are reset, controller first.
     */
    override fun dispose() {
        controller.setController(null)
        controller.setListener(null)
    }
}
