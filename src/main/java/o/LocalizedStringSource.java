package o;

import android.content.Context;

/** Where LocalizedStringResolver finds localized strings. */
public interface LocalizedStringSource {
    String getLocalizedString(Context context, int resId);

    String getLocalizedQuantityString(Context context, int resId, int quantity, Object... formatArgs);

    String getLocalizedString(Context context, int resId, Object... formatArgs);
}
