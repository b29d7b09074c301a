/*
 * Contract for a load state that reports emptiness, loading, errors and enablement and takes
 * refresh, invalidate and reset calls.
 */
package o;

public interface LoadStateCallback {
    boolean isEmpty();

    boolean isLoading();

    void onRefresh();

    void onInvalidate();

    boolean hasError();

    void onReset();

    boolean equalsState(LoadStateCallback loadState);

    boolean isEnabled();
}
