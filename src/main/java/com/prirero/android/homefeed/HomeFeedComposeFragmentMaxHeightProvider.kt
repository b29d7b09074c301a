/*
 * Computes the header image's maximum height in dp from the painter's loaded image, returning null
 * until loading succeeds.
 */
package com.prirero.android.homefeed

import kotlin.math.max
import kotlin.math.min

import coil.compose.AsyncImagePainter

class HomeFeedComposeFragmentMaxHeightProvider(
    private val panel: AsyncImagePainter,
    private val screenWidthDp: Int
) : Function0<Float?> {
    override fun invoke(): Float? {
        val loaded = panel.state as? AsyncImagePainter.State.Success
        // Height follows the image's aspect ratio, clamped between 45 and width / 2.15
        return loaded?.let {
            val size = it.painter.intrinsicSize
            val aspectRatio = size.height / size.width
            val width = screenWidthDp.toFloat()
            // Example: a 1000x500 image on a 400dp screen gives 0.5 * 400 = 200, capped at 400 /
            // 2.15 ≈ 186.
            max(45f, min(aspectRatio * width, width / 2.15f))
        }
    }
}
