package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Icon button of the note screen (camera, gallery).
 */
public class IconImageButton extends AppCompatImageButton {
    public IconImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
