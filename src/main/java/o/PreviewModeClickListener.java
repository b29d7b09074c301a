/*
 * Toggles the shared controller's preview flag on each click, refreshes the controller, and then
 * reports the new flag to its listener, if one is set.
 */
package o;

import android.view.View;

public final class PreviewModeClickListener implements View.OnClickListener {
    private PreviewModeController state;

    public PreviewModeClickListener(final PreviewModeController state) {
        this.state = state;
    }

    @Override
    public final void onClick(final View v) {
        final PreviewModeController state = this.state;
        state.previewMode = !state.previewMode;
        state.refresh();
        final PreviewModeController.OnPreviewModeChangeListener listener = state.previewModeListener;
        if (listener != null) {
            listener.onPreviewModeChanged(state.previewMode);
        }
    }
}
