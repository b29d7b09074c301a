package common;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the fullscreen image screen.
 */
public class ZoomableImageView extends AppCompatImageView {
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
