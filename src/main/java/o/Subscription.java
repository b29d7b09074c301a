package o;

/**
 * Handed to Subscriber.onSubscribe; the subscriber uses it to signal demand or stop.
 */
public interface Subscription {

    /**
     * Requests the specified amount of items.
     * @param n the amount
     */
    void request(long n);

    /**
     * Cancels the subscription.
     */
    void cancel();
}
