/*
 * Resource contract: release with dispose, then query isDisposed.
 */
package o;

public interface NoOpVitalMonitor {
    void dispose();

    boolean isDisposed();
}
