package common

/** The properties of an event that records a user action (timed and pending events). */
open class UserActionProperties : BaseEventProperties() {
    companion object {
        private const val serialVersionUID = 1L
    }
}
