/*
 * Global-layout listener that, on every layout pass, compares the view's vertical span with the
 * inspector's drawing rectangle and calls write on the inspector's IconCompatParcelizer member
 * when the view does not fit inside it.
 */
package app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class ScrollToViewOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private PropertyInspector inspector;
    private View view;

    @Override
    public void onGlobalLayout() {
        Rect visibleRect = new Rect();
        // Fills visibleRect in place, so it must be read only after this call.
        inspector.IconCompatParcelizer.getDrawingRect(visibleRect);
        // Scroll to the view when it lies partly or fully outside the visible area.
        if (visibleRect.top > view.getY() || visibleRect.bottom < view.getY() + view.getHeight()) {
            // Passes the view's top y position, truncated to an int.
            inspector.IconCompatParcelizer.write((int) view.getY());
        }
    }

    public ScrollToViewOnLayout(PropertyInspector property, View view) {
        this.inspector = property;
        this.view = view;
    }
}
