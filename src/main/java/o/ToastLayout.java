package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the online/offline toast.
 */
public class ToastLayout extends LinearLayout {
    public ToastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
