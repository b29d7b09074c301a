package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * One stored annotation of a PDF: a highlight (its [quadPoints] and [pdfRect]) or a note (its
 * position [notePosX], [notePosY]). [page] counts from 1; [createdAt] is in seconds.
 */
class PdfAnnotation(
    var page: Int = 0,
    var quadPoints: List<QuadPoints>? = null,
    var type: String? = null,
    var createdAt: Long = 0L,
    var contents: String? = null,
    var pdfRect: PdfRect? = null,
    var text: String? = null,
    var notePosX: Float? = null,
    var notePosY: Float? = null
) {
    /** The highlighted area, the [pdfRect] that was stored with the highlight. */
    @get:JsonIgnore
    val highlightPdfRect: PdfRect?
        get() = pdfRect
}
