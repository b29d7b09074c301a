package com.pspdfkit.document;

import com.pspdfkit.annotations.AnnotationProvider;

import java.io.IOException;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): an opened PDF document. Without the SDK no document is ever opened, so nothing implements it here.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public interface PdfDocument {
    int getPageCount();

    String getPageText(int pageIndex);

    AnnotationProvider getAnnotationProvider();

    boolean wasModified();

    boolean saveIfModified() throws IOException;
}
