/*
 * Removes the given view from the inspector's read container when run, leaving the timing of
 * removal to whoever executes the Runnable.
 */
package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class RemoveViewRunnable implements Runnable {
    private PropertyInspector inspector;
    private InspectorView view;

    public RemoveViewRunnable(PropertyInspector inspector, InspectorView view) {
        this.inspector = inspector;
        this.view = view;
    }

    @Override
    public final void run() {
        this.inspector.read.removeView(this.view);
    }
}
