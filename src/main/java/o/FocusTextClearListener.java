/*
 * Empties the controller's input field whenever the watched view loses focus; gaining focus does
 * nothing.
 */
package o;

import android.view.View;

public final class FocusTextClearListener implements View.OnFocusChangeListener {
    private InputController holder;

    public FocusTextClearListener(InputController controller) {
        this.holder = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (!z) {
            this.holder.views.inputField.setText("");
        }
    }
}
