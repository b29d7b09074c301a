package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** The editable text view that BackspaceEditText and SelectionTextView extend. */
public class AttributedTextView extends AppCompatEditText {
    public AttributedTextView(Context context) {
        super(context);
    }

    public AttributedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
