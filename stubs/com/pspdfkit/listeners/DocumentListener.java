package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the events of a document shown in a {@link com.pspdfkit.ui.PdfFragment}.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public interface DocumentListener {
    void onDocumentLoaded(PdfDocument document);

    void onDocumentLoadFailed(Throwable exception);

    boolean onDocumentSave(PdfDocument document, DocumentSaveOptions saveOptions);

    void onDocumentSaved(PdfDocument document);

    void onDocumentSaveFailed(PdfDocument document, Throwable exception);

    void onDocumentSaveCancelled(PdfDocument document);

    boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation);

    boolean onDocumentClick();

    void onPageChanged(PdfDocument document, int pageIndex);

    void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor);

    void onPageUpdated(PdfDocument document, int pageIndex);
}
