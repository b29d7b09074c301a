package o

import androidx.core.graphics.ColorUtils

/** Colour channel helpers. */
object ColorChannels {

    /** [color] with its alpha set to [alpha] (0..255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
