/*
 * Handles soft keyboard visibility changes reported through the ce.e callback. It acts on the host
 * layout only when the keyboard opens while no view inside the inspector has focus.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class InspectorKeyboardListener implements ce.e {

    private InspectorHostLayout interceptor;
    private PropertyInspector inspector;

    public InspectorKeyboardListener(InspectorHostLayout interceptor, final PropertyInspector inspector) {
        this.interceptor = interceptor;
        this.inspector = inspector;
    }

    @Override
    public final void a(final boolean softKeyboardShowing) {
        final View inspectorView = inspector;
        // If a view inside the inspector has focus, or the host has no inspector, the call does
        // nothing.
        if (softKeyboardShowing && inspectorView.findFocus() == null && interceptor.inspector != null) {
            ce.e(interceptor);
            interceptor.inspectorSheet.a(false);
        }
    }
}
