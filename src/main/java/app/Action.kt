package app

/**
 * One action with no arguments and no result.
 */
interface Action {
    fun perform()
}
