/*
 * Callback receiving a string paired with a boolean value.
 */
package o;

public interface ValueReader {
    void read(String metadata, boolean value);
}
