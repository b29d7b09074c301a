package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view that LegacyTextView extends. */
public class CustomTextViewBase extends TextView {
    public CustomTextViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
