/*
 * Adapts a compound button's checked-change callback to a ToggleHandler, passing on only the new
 * checked state and dropping the button.
 */
package app;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    private ToggleHandler handler;
    public CheckedChangeForwarder(ToggleHandler handler) {
        this.handler = handler;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.handler.onToggled(isChecked);
    }
}
