/*
 * Gives a height for an image: null until the painter's state is Success, then the intrinsic
 * height-to-width ratio times index, clamped to at least 45 and at most index / 2.15. For example,
 * index 400 with ratio 0.5 gives min(200, 186.05) = 186.05.
 */
package com.prirero.android.offline

import coil.compose.AsyncImagePainter

class OfflineHomeFragmentMaxHeightLambda(private val panel: AsyncImagePainter, private val index: Int) : () -> Float? {

    override fun invoke(): Float? {
        val state = panel.state
        var result: Float? = null
        val loaded: AsyncImagePainter.State.Success? =
            if (state is AsyncImagePainter.State.Success) {
                state
            } else {
                null
            }
        // Loading, error and empty states all leave the result null.
        if (loaded != null) {
            val available = index
            val size = loaded.painter.intrinsicSize
            val ratio = size.height /
                size.width
            val availableFloat = available.toFloat()
            // Scaled by the ratio, capped at available / 2.15 and never below 45
            result = Math.max(45.0f, Math.min(ratio * availableFloat, availableFloat / 2.15f))
        }
        return result
    }
}
