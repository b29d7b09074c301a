/*
 * Supplies a single long value on demand through getLong.
 */
package o;

public interface LongProvider {
    long getLong();
}
