/*
 * Hands each color picked in a color picker to the inspector view given at construction, applying
 * it through setColor with the flag set to true.
 */
package o;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickedListener implements ColorPickerInspectorView.RemoteActionCompatParcelizer {
    private ColorPickerInspectorView view;

    public ColorPickedListener(ColorPickerInspectorView view) {
        this.view = view;
    }

    @Override
    public final void onColorPicked(ColorPickerView doubleColorPickerInspectorView, int color) {
        view.setColor(color, true);
    }
}
