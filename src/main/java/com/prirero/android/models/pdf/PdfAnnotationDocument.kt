package com.prirero.android.models.pdf

/**
 * The annotations stored on the server for one PDF document.
 */
class PdfAnnotationDocument {
    var annotations: List<PdfAnnotation> = emptyList()
}
