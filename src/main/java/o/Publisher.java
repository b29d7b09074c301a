/*
 * Source contract: subscribe hands a Subscriber the values this source produces.
 */
package o;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> s);
}
