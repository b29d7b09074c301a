package o

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.ColorUtils

/** CheckableChipView's styleable (res/values/attrs.xml, CheckableChipView), read by index. */
object StyleableAttrs {
    object Chip {
        val attrs: IntArray = com.prirero.holcim19.R.styleable.CheckableChipView
    }
}

/** Values of a TypedArray that must be set: a missing one throws. */
object TypedArrays {
    fun getDimension(array: TypedArray, index: Int): Float = array.getDimensionOrThrow(index)

    fun getDrawable(array: TypedArray, index: Int): Drawable = array.getDrawableOrThrow(index)
}

/** Mixes two colours: ratio 0 gives the first, 1 the second. */
object ColorMixer {
    fun blend(from: Int, to: Int, ratio: Float): Int = ColorUtils.blendARGB(from, to, ratio)
}
