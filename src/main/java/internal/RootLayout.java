package internal;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root of the highlighted question card layout.
 */
public class RootLayout extends ConstraintLayout {
    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
