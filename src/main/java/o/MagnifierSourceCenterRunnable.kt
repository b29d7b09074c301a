/*
 * When run, delivers the held value to the listener task.
 */
package o

class MagnifierSourceCenterRunnable(@JvmField val holder: MagnifierOuterHolder, @JvmField val listener: SuggestionListener.SuggestionListenerTask) : Runnable {
    override fun run() {
        listener.deliver(holder)
    }
}
