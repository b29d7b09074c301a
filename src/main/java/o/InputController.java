package o;

import android.widget.EditText;

/** The owner of the input field that o.FocusTextClearListener clears when focus leaves it. */
public class InputController {
    public Views views;

    public static class Views {
        public EditText inputField;
    }
}
