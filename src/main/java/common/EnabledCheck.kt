package common

/**
 * Declares one query reporting whether something is currently enabled.
 */
interface EnabledCheck {
    fun isEnabled(): Boolean
}
