/*
 * Supplies the current time in milliseconds through a held function that defaults to
 * CurrentTimeFunction.instance.
 */
package o

internal object Clock {

    private var clock: () -> Long = CurrentTimeFunction.instance

    fun now(): Long {
        return clock()
    }
}
