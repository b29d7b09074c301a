/*
 * Mutable holder of three public int fields, each defaulting to zero.
 */
package o;

public final class IntTriple {

    public int first;
    public int second;
    public int third;
}
