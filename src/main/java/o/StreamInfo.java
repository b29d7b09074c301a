/*
 * Describes a stream by duration in microseconds, byte count and a StreamStats source. create is
 * the factory for outside code, since the constructor is package-private, and it returns a
 * SimpleStreamInfo.
 */
package o;

public abstract class StreamInfo {
    StreamInfo() {
    }

    /**
     * Throws IllegalArgumentException for a negative duration or byte count, and passes delay on
     * unchecked.
     */
    public static StreamInfo create(long duration, long bytes, StreamStats delay) {
        if (!(duration >= 0L)) {
            throw new IllegalArgumentException("duration must be positive value.");
        }
        if (!(bytes >= 0L)) {
            throw new IllegalArgumentException("bytes must be positive value.");
        }
        return new SimpleStreamInfo(duration, bytes, delay);
    }

    public abstract long durationUs();

    public abstract StreamStats source();

    public abstract long byteCount();
}
