package o;

import com.pspdfkit.utils.PdfLog;

public final class ThumbnailInvalidationErrorHandler implements ObjectConsumer {
    @Override  // o.ObjectConsumer
    public final void accept(Object error) {
        // The error must be a Throwable, or this cast fails.
        PdfLog.w("PSPDFKit", ((Throwable)error), "Failed to invalidate the image thumbnail.");
    }
}
