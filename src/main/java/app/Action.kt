package app

/**
 * One action with no arguments and no result.
 */
interface Action {
    fun perform()

    /** Whether the action can be performed now. */
    fun isAvailable(): Boolean
}
