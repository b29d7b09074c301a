/*
 * Takes a subscriber for values of T or of any supertype of T.
 */
package common;

public interface Subscribable<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
