/*
 * Text view that reads the standard text and hint XML attributes, passes each resource id with the
 * context and this view to ye.a, and sets the result as text or hint. Only the constructors that
 * take an attribute set read them.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.internal.ye;

public class HintTextView extends ActivityResultRegistry$1 {
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Views built in code have no attribute set, so there is nothing to read.
        if (attrs == null) {
            return;
        }
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint}, defStyleAttr, 0);
        // The -1 default marks the attribute as absent or not a resource reference; only
        // non-negative ids are applied.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        if (resourceId >= 0) {
            setText(ye.a(context, resourceId, this));
        }
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        if (resourceId2 >= 0) {
            setHint(ye.a(context, resourceId2, this));
        }
        // Recycling returns the typed array to the system, so it must come after the last read.
        obtainStyledAttributes.recycle();
    }

    public HintTextView(Context context) {
        // No attribute set here, so readAttributes is skipped and text and hint stay empty.
        super(context);
    }

    public HintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public HintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }
}
