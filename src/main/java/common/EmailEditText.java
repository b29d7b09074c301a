package common;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field for an e-mail address, inside its TextInputLayout.
 */
public class EmailEditText extends TextInputEditText {
    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
