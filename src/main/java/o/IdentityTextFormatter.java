/*
 * TextFormatter that returns its input string unchanged.
 */
package o;

public final class IdentityTextFormatter implements TextFormatter {
    @Override
    public final CharSequence format(String str) {
        return str;
    }
}
