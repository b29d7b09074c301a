/*
 * Source of a result of type T, handed to an observer through subscribe.
 */
package o;

public interface ResultSource<T> {
    void subscribe(ResultObserver<? super T> resultObserver);
}
