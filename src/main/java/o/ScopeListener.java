/*
 * Listener with one callback for after a scope activates and one for after it closes.
 */
package o;

public interface ScopeListener {
    void afterScopeActivated();

    void afterScopeClosed();
}
