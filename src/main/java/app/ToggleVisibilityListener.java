/*
 * Click listener for a TextInputInspectorView: each click calls AudioAttributesCompatParcelizer on
 * it.
 */
package app;

import android.view.View;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class ToggleVisibilityListener implements View.OnClickListener {
    private TextInputInspectorView inspectorView;

    @Override
    public final void onClick(View view) {
        TextInputInspectorView inspectorView = this.inspectorView;
        // The first argument is true unless write is VISIBLE, so GONE or INVISIBLE gives true.
        inspectorView.AudioAttributesCompatParcelizer(inspectorView.write
            .getVisibility() != View.VISIBLE, false);
    }

    public ToggleVisibilityListener(TextInputInspectorView inspectorView) {
        this.inspectorView = inspectorView;
    }
}
