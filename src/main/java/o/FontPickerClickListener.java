package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

/**
 * OnClickListener that forwards clicks to a {@link FontPickerInspectorView}.
 */
public final class FontPickerClickListener implements View.OnClickListener {
    /** The {@link FontPickerInspectorView } on which the listener was set. */
    private FontPickerInspectorView inspectorView;

    public FontPickerClickListener(FontPickerInspectorView inspectorView) {
        this.inspectorView = inspectorView;
    }

    @Override
    public void onClick(View v) {
        // Every click calls RemoteActionCompatParcelizer with true on the inspector view passed to
        // the constructor.
        inspectorView.RemoteActionCompatParcelizer(true);
    }
}
