package o

/** Holds a controller and its listener; GestureCleanup clears both. */
interface ControllerHost {
    fun setController(controller: Any?)

    fun setListener(listener: Any?)
}
