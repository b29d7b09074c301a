package com.pspdfkit.annotations;

import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the annotations of a document.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public interface AnnotationProvider {
    void addAnnotationToPage(Annotation annotation);

    List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types);
}
