/*
 * Callbacks for a child getting a configuration or having its state reset.
 */
package app;

public interface ChildStateListener {
    void onConfigured(ChildConfiguration configuration);

    void onStateReset();

    void onStateReset(String str);
}
