package com.prirero.android.models.pdf

/**
 * A rectangle in PDF page coordinates, where y grows upward: the lower-left corner has the
 * smaller y.
 */
class PdfRect(
    var lowerLeftY: Float = 0f,
    var upperRightY: Float = 0f,
    var lowerLeftX: Float = 0f,
    var upperRightX: Float = 0f
)
