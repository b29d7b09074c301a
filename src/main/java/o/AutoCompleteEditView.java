package o;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Participant search field of the new meeting screen, inside its TextInputLayout.
 */
public class AutoCompleteEditView extends MaterialAutoCompleteTextView {
    public AutoCompleteEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
