/*
 * Global-layout callback that, on each layout pass, calls AudioAttributesCompatParcelizer on the
 * captured inspector view, passing the saved state's read value and true, both fixed at
 * construction.
 */
package o;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class RestoreOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {
        view.AudioAttributesCompatParcelizer(state.read, true);
    }

    public RestoreOnLayoutListener(TextInputInspectorView view, TextInputInspectorView.SavedState state){
        this.view = view;
        this.state = state;
    }
    private TextInputInspectorView view;
    private TextInputInspectorView.SavedState state;

}
