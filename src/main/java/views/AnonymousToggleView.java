package views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch that posts a comment anonymously.
 */
public class AnonymousToggleView extends SwitchCompat {
    public AnonymousToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
