package o

/** Told of swipe controls: a scroll change, a swipe left, a swipe right (SwipeCallbacks). */
interface ControlsListener {
    fun onChanged(scrolled: Boolean)

    fun onLeft()

    fun onRight()
}
