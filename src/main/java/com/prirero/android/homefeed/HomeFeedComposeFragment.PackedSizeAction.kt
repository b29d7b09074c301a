package com.prirero.android.homefeed

import kotlin.math.roundToInt
import androidx.compose.ui.unit.IntOffset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

internal class PackedSizeAction(
    private val offset: MutableState<Float>,
) : (Density) -> IntOffset {
    // The rounded offset is the vertical offset; the horizontal one stays zero.
    override operator fun invoke(scope: Density): IntOffset =
        IntOffset(0, offset.value.roundToInt())
}
