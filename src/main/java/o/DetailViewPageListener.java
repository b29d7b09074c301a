/*
 * Forwards the int given to a(int) to two static methods of CustomColorPickerInspectorDetailView,
 * both applied to the this$0 view of the held CustomColorPickerInspectorDetailView$2. It then
 * turns the selection indicator on for the view returned by RemoteActionCompatParcelizer and off
 * for the one returned by AudioAttributesCompatParcelizer.
 */
package o;

import com.pspdfkit.internal.x5;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$2;

public final class DetailViewPageListener implements x5.d {
    private CustomColorPickerInspectorDetailView$2 listener;

    @Override
    public final void a(int i) {
        CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(this.listener.this$0, i);
        CustomColorPickerInspectorDetailView.RemoteActionCompatParcelizer(this.listener.this$0, i);
        // Each getter is checked for null, so an absent view is skipped.
        if (CustomColorPickerInspectorDetailView.RemoteActionCompatParcelizer(this.listener.this$0) != null) {
            CustomColorPickerInspectorDetailView.RemoteActionCompatParcelizer(this.listener.this$0).setShowSelectionIndicator(true);
        }
        if (CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(this.listener.this$0) != null) {
            CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(this.listener.this$0).setShowSelectionIndicator(false);
        }
    }

    public DetailViewPageListener(CustomColorPickerInspectorDetailView$2 pagerAdapter) {
        this.listener = pagerAdapter;
    }
}
