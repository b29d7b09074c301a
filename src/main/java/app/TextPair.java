/*
 * Supplies a primary string and a secondary string.
 */
package app;

public interface TextPair {
    String secondaryText();

    String primaryText();
}
