/*
 * Combines BaseAction and NoOpVitalMonitor into one type and declares no members of its own.
 */
package o;

public interface TypedAction<T> extends BaseAction<T>, NoOpVitalMonitor {
}
