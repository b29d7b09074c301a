package o;

/**
 * Converts a String into a CharSequence; IdentityTextFormatter returns its input unchanged.
 */
public interface TextFormatter {
    CharSequence format(String str);
}
