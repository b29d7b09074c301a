/*
 * Immutable value that holds how long to wait before sending more requests, with equality and
 * hashing based only on that wait.
 */
package o;

final class LogResponse extends LogResponseBase {
    private final long nextRequestWaitMillis;

    /**
     * Creates an instance.
     *
     * @param nextRequestWaitMillis How long to wait before attempting to send any more requests.
     */
    LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        // For a wait of 500 this gives LogResponse{nextRequestWaitMillis=500}.
        return "LogResponse{" +
                "nextRequestWaitMillis=" + nextRequestWaitMillis +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LogResponseBase with the same wait counts as equal, not just this class, so the
        // comparison goes through the getter.
        if (o instanceof LogResponseBase) {
            LogResponseBase that = (LogResponseBase) o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        long h = nextRequestWaitMillis;
        // Folds the 64 bits into 32 by XOR of the high and low halves, then mixes in 1000003; a
        // wait of 1 hashes to 1000002.
        return ((int) (h ^ (h >>> 32))) ^ 1000003;
    }
}
