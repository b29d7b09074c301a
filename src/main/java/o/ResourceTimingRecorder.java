package o;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the times of the clicks TimingClickListener hands it, in milliseconds since boot.
 */
public final class ResourceTimingRecorder {
    public final List<Long> timings = new ArrayList<>();

    public static void record(ResourceTimingRecorder recorder) {
        recorder.timings.add(SystemClock.elapsedRealtime());
    }
}
