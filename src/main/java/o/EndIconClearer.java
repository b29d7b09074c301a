/*
 * Sets up an end icon that shows the handler's custom drawable and has no click or long-click
 * action.
 */
package o;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconClearer extends EndIconHandler {
    public EndIconClearer(TextInputLayout layout, int i) {
        super(layout, i);
    }

    @Override
    final void initialize() {
        textInputLayout.setEndIconDrawable(customEndIcon);
        // Passing null removes any listener left over from an earlier end icon mode.
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
