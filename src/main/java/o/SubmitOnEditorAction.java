/*
 * Editor action listener that marks its target as submitted when the user triggers the done action
 * or presses Enter.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SubmitOnEditorAction implements TextView.OnEditorActionListener {
    private EditorActionTarget target;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        EditorActionTarget targetView = this.target;
        // Only the "done" IME action (6) or the Enter key (66) submits.
        if (i != 6) {
            // A null event with a non-done action cannot be the Enter key, so the action is left
            // unhandled.
            if (keyEvent == null) {
                return false;
            }
            if (keyEvent.getKeyCode() != 66) {
                return false;
            }
        }
        // The flag is set only once. The event is still reported as handled when the target was
        // already submitted.
        if (!targetView.isSubmitted()) {
            targetView.setSubmitted(true);
        }
        return true;
    }

    public SubmitOnEditorAction(EditorActionTarget targetView) {
        this.target = targetView;
    }
}
