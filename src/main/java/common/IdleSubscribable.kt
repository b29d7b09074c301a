/*
 * Subscribable whose subscribe returns at once, never calling the subscriber.
 */
package common

class IdleSubscribable(private val source: MainSource, private val other: OtherSource) :
    Subscribable {
    override fun subscribe(subscriber: Subscriber) {
    }
}
