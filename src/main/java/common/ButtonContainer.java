package common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row that holds a nav screen's action buttons (the button_container of the nav layouts).
 */
public class ButtonContainer extends LinearLayout {
    public ButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
