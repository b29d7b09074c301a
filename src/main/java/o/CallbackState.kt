/*
 * Holds a lock, a callback and a mode set together by the internal constructor, plus a static
 * interpolation helper.
 */
package o

class CallbackState {
    @JvmField
    var lock: Any? = null
    private var callback: Callback? = null
    @JvmField
    var mode = 0

    internal constructor(
        token: Callback
    ) {
        lock = Any()
        callback = token
        mode = 0
    }

    constructor()

    companion object {
        @JvmStatic
        fun <V : Sample> interpolate(of: Interpolator<V>, t: Long, valBegin: V, valEnd: V, valOut: V): V {
            // Scales t by one million first, so a t of 2 is passed on as 2000000.
            return of.interpolate(t * 1000000L, valBegin, valEnd, valOut)
        }
    }
}
