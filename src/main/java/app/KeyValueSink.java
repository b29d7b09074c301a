/*
 * Receives pairs of strings through its single put method.
 */
package app;

public interface KeyValueSink {
    void put(String str, String str2);
}
