package app;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Utility for computing timings between related actions,
 * referencing them by key. You can start/stop the timing by key, as long as both
 * operations happened in the same process instance.
 */
public final class IntervalTimer {

    private static HashMap<String, Long> startTimes = new HashMap<>();

    // region Public API

    /**
     * @param key the key of the interval to initiate; null or empty keys are ignored
     */
    public static void start(String key) {
        if (key != null && !key.isEmpty()) {
            if (!startTimes.containsKey(key)) {
                long timeInMillis = SystemClock.elapsedRealtime();
                startTimes.put(key, timeInMillis);
            }
        }
    }

    /**
     * @param key the key of the interval to complete
     * @return the elapsed milliseconds, or -1 if the interval was never started
     */
    public static long stop(String key) {
        if (startTimes.containsKey(key)) {
            long stopTimeInMillis = SystemClock.elapsedRealtime();
            long initialTime = startTimes.remove(key);
            if(stopTimeInMillis>initialTime) {
                return stopTimeInMillis - initialTime;
            } else {
                return 0L;
            }
        }
        return -1;
    }

    /**
     * @return current time in SECONDS!!!
     */
    public static long nowInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    // endregion
}
