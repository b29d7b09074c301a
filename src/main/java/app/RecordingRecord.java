/*
 * Stores the five settings of one recording (output options, callback executor, event listener,
 * audio flag and id) and gives them value semantics. equals compares each field against any
 * Recorder.RecordingRecord through its getters, and hashCode mixes the same fields, so two records
 * with equal fields compare and hash alike.
 */
package app;

import androidx.camera.video.Recorder;

import java.util.concurrent.Executor;

/** Immutable value implementation of {@link Recorder.RecordingRecord}. */
public final class RecordingRecord extends Recorder.RecordingRecord {
    private final long recordingId;
    private final Executor callbackExecutor;
    private final OutputOptions outputOptions;
    private final EventListener<RecordingEvent> eventListener;
    private final boolean audioEnabled;

    /**
     * Only outputOptions is checked; executor and eventListener may be null, and equals and
     * hashCode treat null as a value of its own.
     */
    public RecordingRecord(OutputOptions outputOptions, Executor executor, EventListener<RecordingEvent> eventListener, boolean hasAudioEnabled, long recordingId) {
        if (outputOptions != null) {
            this.outputOptions = outputOptions;
            this.callbackExecutor = executor;
            this.eventListener = eventListener;
            this.audioEnabled = hasAudioEnabled;
            this.recordingId = recordingId;
            return;
        }
        throw new NullPointerException("Null getOutputOptions");
    }

    @Override
    public final OutputOptions getOutputOptions() {
        return this.outputOptions;
    }

    @Override
    public final Executor getCallbackExecutor() {
        return this.callbackExecutor;
    }

    @Override
    public final EventListener<RecordingEvent> getEventListener() {
        return this.eventListener;
    }

    @Override
    public final boolean hasAudioEnabled() {
        return this.audioEnabled;
    }

    @Override
    public final long getRecordingId() {
        return this.recordingId;
    }

    @Override
    public final String toString() {
        return "RecordingRecord{getOutputOptions=" + this.outputOptions + ", getCallbackExecutor=" + this.callbackExecutor + ", getEventListener=" + this.eventListener + ", hasAudioEnabled=" + this.audioEnabled + ", getRecordingId=" + this.recordingId + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Recorder.RecordingRecord is accepted and read through its getters, so a different
        // subclass holding the same values counts as equal.
        if (obj instanceof Recorder.RecordingRecord) {
            Recorder.RecordingRecord other = (Recorder.RecordingRecord) obj;
            // No null check is needed here, since the constructor rejects a null outputOptions.
            if (this.outputOptions.equals(other.getOutputOptions())) {
                Executor executor = this.callbackExecutor;
                if (executor == null ? other.getCallbackExecutor() == null : executor.equals(other.getCallbackExecutor())) {
                    EventListener<RecordingEvent> listener = this.eventListener;
                    if ((listener == null ? other.getEventListener() == null : listener.equals(other.getEventListener())) && this.audioEnabled == other.hasAudioEnabled() && this.recordingId == other.getRecordingId()) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.outputOptions.hashCode();
        Executor executor = this.callbackExecutor;
        int hashCode2 = executor == null ? 0 : executor.hashCode();
        EventListener<RecordingEvent> listener = this.eventListener;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int i = this.audioEnabled ? 1231 : 1237;
        int hashCode3 = listener == null ? 0 : listener.hashCode();
        long j = this.recordingId;
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for an id of 2^32 + 5
        // this yields 1 ^ 5 = 4.
        int i2 = (int) (j ^ (j >>> 32));
        // Each field in turn is XORed into the running value, which is multiplied by 1000003
        // between fields, so the order of the fields affects the result.
        return ((((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003) ^ i) * 1000003) ^ i2;
    }
}
