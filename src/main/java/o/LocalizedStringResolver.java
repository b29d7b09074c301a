/*
 * Fetches Android string resources, whether plain, formatted or plural, through the Context passed
 * in, and throws IllegalArgumentException on a null Context rather than returning a fallback.
 */
package o;

import android.content.Context;

public final class LocalizedStringResolver implements LocalizedStringSource {
    @Override
    public final String getLocalizedString(Context context, int resId) {
        if (context != null) {
            return context.getString(resId);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }

    @Override
    public final String getLocalizedQuantityString(Context context, int resId, int quantity, Object... formatArgs) {
        if (context != null) {
            // The quantity only selects the plural form. The placeholders are filled from
            // formatArgs alone, so the count must also be passed there if the text shows it.
            return context.getResources().getQuantityString(resId, quantity, formatArgs);
        }
        throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
    }

    @Override
    public final String getLocalizedString(Context context, int resId, Object... formatArgs) {
        if (context != null) {
            return context.getString(resId, formatArgs);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }
}
