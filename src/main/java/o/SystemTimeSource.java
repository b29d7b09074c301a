/*
 * Supplies time as SystemClock.elapsedRealtime, milliseconds since boot including deep sleep.
 */
package o;

import android.os.SystemClock;

public final class SystemTimeSource implements TimeSource {
    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
