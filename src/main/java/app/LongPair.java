/*
 * Mutable holder of two long values, readable within the package.
 */
package app;

public final class LongPair {
    long first;
    long second;

    public LongPair(long j, long j2) {
        this.first = j;
        this.second = j2;
    }
}
