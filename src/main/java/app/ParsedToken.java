/*
 * Mutable holder pairing a single character with an integer position.
 */
package app;

public final class ParsedToken {
    public char character;
    public int position;
}
