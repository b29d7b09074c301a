package o

/** Holds a screen's state, whose list o.UpdateListCoroutine replaces. */
class ScreenStateHolder(state: State) {
    var state: State = state
        private set

    fun updateState(newState: State) {
        state = newState
    }

    data class State(val list: List<Any?> = emptyList())
}
