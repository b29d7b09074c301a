package com.prirero.android.homefeed

import kotlin.math.roundToInt
import compose.DrawCacheHelper
import compose.StateHolder
import o.WrapFocusRequesterBlock

internal class PackedSizeAction(
    private val offset: StateHolder<Float>,
) : (WrapFocusRequesterBlock) -> Any {
    // The rounded offset fills the low 32 bits; the high 32 bits stay zero.
    override operator fun invoke(scope: WrapFocusRequesterBlock): Any =
        DrawCacheHelper.box(DrawCacheHelper.pack(offset.value.roundToInt().toLong() and 0xffffffffL))
}
