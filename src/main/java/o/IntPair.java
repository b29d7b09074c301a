/*
 * Mutable holder for two public int values, accessed directly.
 */
package o;

public final class IntPair {
    public int first;
    public int second;
}
