package o;

import android.view.View;

import com.pspdfkit.internal.up;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

/**
 * Click listener for page thumbnails in the {@link PdfStaticThumbnailBar}.
 */
public final class ThumbnailBarClickListener implements View.OnClickListener {

    private PdfStaticThumbnailBar thumbnailBar;
    private up pageSource;

    public ThumbnailBarClickListener(PdfStaticThumbnailBar thumbnailBar, up pageSource) {
        this.thumbnailBar = thumbnailBar;
        this.pageSource = pageSource;
    }

    /**
     * Notifies the thumbnail bar's page change listener, if any.
     *
     * @param view The view
     */
    @Override
    public final void onClick(View view) {
        PdfStaticThumbnailBar staticThumbnailBar = this.thumbnailBar;

        // Read at click time, so a listener set on the bar after this object was built is still
        // used.
        ThumbnailBarCallbacks.PageChangeListener listener = staticThumbnailBar.AudioAttributesImplBaseParcelizer;

        // With no listener set, the click is ignored.
        if (listener != null) {
            listener.onPageChanged(staticThumbnailBar, pageSource.a());
        }
    }
}
