/*
 * Deprecated text view that only forwards to its base class. The one-argument constructor passes a
 * null attribute set.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyTextView extends CustomTextViewBase {
    public LegacyTextView(Context context) {
        this(context, null);
    }

    public LegacyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
