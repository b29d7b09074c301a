package common;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.button.MaterialButton;

/**
 * Button that leaves a group conversation.
 */
public class LeaveButton extends MaterialButton {
    public LeaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
