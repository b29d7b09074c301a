/*
 * Receives stream values through onNext, reports disposal, and takes errors with a boolean result.
 */
package o;

public interface StreamEmitter<T> {
	void onNext(T value);

	boolean isDisposed();

	boolean onError(Throwable error);
}
