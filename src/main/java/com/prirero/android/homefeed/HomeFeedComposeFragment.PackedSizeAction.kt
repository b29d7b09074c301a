package com.prirero.android.homefeed

import kotlin.math.roundToInt
import androidx.compose.ui.unit.IntOffset
import androidx.compose.runtime.MutableState as StateHolder
import androidx.compose.ui.unit.Density as WrapFocusRequesterBlock

internal class PackedSizeAction(
    private val offset: StateHolder<Float>,
) : (WrapFocusRequesterBlock) -> IntOffset {
    // The rounded offset is the vertical offset; the horizontal one stays zero.
    override operator fun invoke(scope: WrapFocusRequesterBlock): IntOffset =
        IntOffset(0, offset.value.roundToInt())
}
