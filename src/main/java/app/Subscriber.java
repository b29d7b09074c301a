/*
 * Callback set for a subscriber: onSubscribe receives a NoOpVitalMonitor, onError the failure, and
 * onComplete takes nothing.
 */
package app;

import o.NoOpVitalMonitor;

public interface Subscriber {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(NoOpVitalMonitor noOpVitalMonitor);
}
