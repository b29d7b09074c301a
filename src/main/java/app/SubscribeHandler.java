/*
 * A callback that receives an emitter for a subscription and may throw any exception.
 */
package app;

public interface SubscribeHandler<T> {
    void subscribe(SubscriptionEmitter<T> emitter) throws Exception;
}
