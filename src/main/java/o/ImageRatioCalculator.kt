/*
 * Computes width divided by height of the painter's successfully loaded drawable, for example
 * 1920x1080 giving 1.78. Otherwise it returns 1.0.
 */
package o

import coil.compose.AsyncImagePainter

internal class ImageRatioCalculator(private val shareTargetServiceStub: AsyncImagePainter) : () -> Float {
    override fun invoke(): Float = (shareTargetServiceStub.state as AsyncImagePainter.State?).let {
        when (it) {
            is AsyncImagePainter.State.Success -> {
                it.result.drawable.intrinsicWidth.toFloat() / it.result.drawable.intrinsicHeight
            }
            else -> {
                1.0f
            }
        }
    }
}
