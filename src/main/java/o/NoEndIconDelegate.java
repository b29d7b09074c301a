package o;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the click listener, drawable and description, so no end icon action or image remains.
 */
public final class NoEndIconDelegate extends EndIconHandler {

    public NoEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override // o.EndIconHandler
    final void setUp() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
