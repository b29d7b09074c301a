package o;

/**
 * A retargeted {@link Subscriber} interface for
 * declaring the onSubscribe to receive a {@link Subscription}.
 *
 * @param <T> the received value type
 */
public interface FlowSubscriber<T> extends Subscriber<T> {
    /**
     * Redeclared to restate the contract; the signature is the same as Subscriber's.
     */
    @Override
    void onSubscribe(Subscription s);
}
