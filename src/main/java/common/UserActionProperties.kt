package common

/** The properties of an event that records a user action (timed and pending events). */
open class UserActionProperties : BaseEventProperties() {
    /** How long the action lasted, as the analytics services report it. */
    var duration: Long = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
