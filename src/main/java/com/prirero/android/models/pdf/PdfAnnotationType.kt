package com.prirero.android.models.pdf

/**
 * The kinds of stored PDF annotation; [stringValue] is the `type` that a [PdfAnnotation] carries.
 */
enum class PdfAnnotationType(val stringValue: String) {
    HIGHLIGHT("highlight"),
    TEXT("text")
}
