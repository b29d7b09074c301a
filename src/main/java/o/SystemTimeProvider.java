/*
 * Clock that reports the current wall-clock time in milliseconds since the epoch.
 */
package o;

public final class SystemTimeProvider implements Clock {
    @Override // o.Clock
    public final long now() {
        return System.currentTimeMillis();
    }
}
