package app

/** Something with a lifecycle that tells its Listener (StateListenerAdapter implements it empty). */
interface StateOwner {
    interface Listener {
        fun onCreated()
        fun onAttached(state: StateOwner)
        fun onStarted()
        fun onDetached(state: StateOwner)
        fun onStopped()
    }
}
