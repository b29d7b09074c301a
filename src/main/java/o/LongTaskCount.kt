/*
 * A callback contract that delivers either an integer count or an error message.
 */
package o

interface LongTaskCount {
    interface Callback {
        fun onValueReady(count: Int)
        fun onValueError(errorMessage: String)
    }
}
