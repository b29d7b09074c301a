/*
 * Immutable value holding recorded duration in nanoseconds, bytes recorded and AudioStats, with
 * value-based toString, equals and hashCode.
 */
package o;

import androidx.camera.video.AudioStats;

final class RecordingStats extends RecordingStatsBase {
    private final AudioStats audioStats;
    private final long numBytesRecorded;
    private final long recordedDurationNanos;

    RecordingStats(long recordedDurationNanos, long numBytesRecorded, AudioStats audioStats) {
        this.recordedDurationNanos = recordedDurationNanos;
        this.numBytesRecorded = numBytesRecorded;
        // audioStats is required because equals and hashCode call methods on it; null fails at
        // once with NullPointerException.
        if (audioStats == null) {
            throw new NullPointerException("Null audioStats");
        }
        this.audioStats = audioStats;
    }

    @Override // o.RecordingStatsBase
    public final long getRecordedDurationNanos() {
        return this.recordedDurationNanos;
    }

    @Override // o.RecordingStatsBase
    public final long getNumBytesRecorded() {
        return this.numBytesRecorded;
    }

    @Override // o.RecordingStatsBase
    public final AudioStats getAudioStats() {
        return this.audioStats;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RecordingStats{recordedDurationNanos=");
        sb.append(this.recordedDurationNanos);
        sb.append(", numBytesRecorded=");
        sb.append(this.numBytesRecorded);
        sb.append(", audioStats=");
        sb.append(this.audioStats);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Equality accepts any RecordingStatsBase and compares through its getters, so another
     * implementation with the same three values counts as equal.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RecordingStatsBase) {
            RecordingStatsBase stats = (RecordingStatsBase) other;
            return this.recordedDurationNanos == stats.getRecordedDurationNanos() && this.numBytesRecorded == stats.getNumBytesRecorded() && this.audioStats.equals(stats.getAudioStats());
        }
        return false;
    }

    /**
     * Each long is folded by XOR of its high and low 32 bits, then the fields are mixed in order
     * with multiplier 1000003; for example duration 4294967297 (high half 1, low half 1) folds to
     * 0.
     */
    public final int hashCode() {
        long duration = this.recordedDurationNanos;
        long bytes = this.numBytesRecorded;
        return ((((((int) (duration ^ (duration >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((bytes >>> 32) ^ bytes))) * 1000003) ^ this.audioStats.hashCode();
    }
}
