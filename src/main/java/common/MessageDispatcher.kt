package common

/** Hands a message, its code and its payload, to the receiver that handles it. */
object MessageDispatcher {

    fun interface Receiver {
        fun onMessage(what: Int, payload: Any?)
    }

    /** A null receiver drops the message. */
    @JvmStatic
    fun dispatch(receiver: Receiver?, what: Int, payload: Any?) {
        receiver?.onMessage(what, payload)
    }
}
