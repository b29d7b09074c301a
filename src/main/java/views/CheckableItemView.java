package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of an agenda filter row.
 */
public class CheckableItemView extends LinearLayout {
    public CheckableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
