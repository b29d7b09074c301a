/*
 * Error consumer that logs a failed image-thumbnail invalidation as a warning under the PSPDFKit
 * tag.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class ThumbnailInvalidationErrorHandler implements io.reactivex.functions.Consumer<Object> {
    @Override  // io.reactivex.functions.Consumer
    public final void accept(Object error) {
        PdfLog.w("PSPDFKit", ((Throwable)error), "Failed to invalidate the image thumbnail.");
    }
}
