package common;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field of a hint edit-text block, inside its TextInputLayout.
 */
public class HintEditText extends TextInputEditText {
    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
