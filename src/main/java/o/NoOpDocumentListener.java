package o;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Inherit from this in case you only need to process a subset of callbacks.
 */
public class NoOpDocumentListener implements DocumentEventListener {
    /**
     * @return always <code>true</code>, so saving is not cancelled.
     */
    @Override
    public boolean onDocumentSave(LoadedDocument document, SaveOptions saveType) {
        return true;
    }

    /**
     * Empty bodies, so subclasses override only the callbacks they need.
     */
    @Override
    public void onDocumentSaveCancelled(LoadedDocument document) {}

    @Override
    public void onDocumentSaveFailed(LoadedDocument document, Throwable exception) {}

    @Override
    public void onDocumentSaved(LoadedDocument document) {}

    @Override
    public void onDocumentLoaded(LoadedDocument document) {}

    /**
     * A failed load has no document to pass, so only the error is given.
     */
    @Override
    public void onDocumentLoadFailed(Throwable exception) {}

    /**
     * Both page callbacks are ignored here, and so are zoom changes.
     */
    @Override
    public void onPageChanged(LoadedDocument document, int page) {}

    @Override
    public void onPageUpdated(LoadedDocument document, int pageIndex) {}

    @Override
    public void onDocumentZoomed(LoadedDocument document, int page, float scale) {}

    /**
     * @return always <code>false</code>, so the click is not consumed.
     */
    @Override
    public boolean onPageClick(LoadedDocument document, int pageIndex, MotionEvent event, PointF pagePosition, DocumentAnnotation clickedAnnotation) {
        return false;
    }

    /**
     * @return always <code>false</code>, so the click is not consumed.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }
}
