package lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the screen shown while a PDF loads.
 */
public class PdfLoadingLayout extends FrameLayout {
    public PdfLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
