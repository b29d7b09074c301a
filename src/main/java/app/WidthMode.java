/*
 * Immutable pairing of an integer code with a text label.
 */
package app;

public final class WidthMode {
    public final int code;
    public final String label;

    public WidthMode(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
