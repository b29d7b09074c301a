package com.prirero.android.models.pdf

/**
 * The four corners of a highlighted area: upper left, upper right, lower left, lower right.
 */
class QuadPoints(
    var x1: Float = 0f,
    var y1: Float = 0f,
    var x2: Float = 0f,
    var y2: Float = 0f,
    var x3: Float = 0f,
    var y3: Float = 0f,
    var x4: Float = 0f,
    var y4: Float = 0f
)
