/*
 * Callbacks for document scrolling in a PdfFragment, covering scroll position updates and
 * scroll-state changes.
 */
package o;

import com.pspdfkit.listeners.scrolling.ScrollState;
import com.pspdfkit.ui.PdfFragment;

public interface ScrollCallbacks {
    void onDocumentScrolled(PdfFragment fragment, int pageIndex, int offsetX, int offsetY, int clampedX, int clampedY, int dx);

    void onScrollStateChanged(PdfFragment fragment, ScrollState scrollState);
}
