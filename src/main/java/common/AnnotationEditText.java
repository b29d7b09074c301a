package common;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the annotation dialogs, where the user writes an annotation's text.
 */
public class AnnotationEditText extends AppCompatEditText {
    public AnnotationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
