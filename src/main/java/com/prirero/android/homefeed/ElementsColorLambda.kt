package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Returns the color boxed, as the untyped () -> Any contract requires.
 */
internal class ElementsColorLambda(private val darkElementsState: MutableState<Boolean>) : () -> Any {
    // Packed ARGB colors: 0xFF18191A when the flag is set, 0xE6B1B3B8 otherwise
    override fun invoke(): Any = (
        if (HomeFeedComposeFragment.collapsingToolbarUseDarkElements(darkElementsState)) {
            // The 32-bit ARGB value sits in the upper half of the Long.
            Color((4279769370L.toULong() and 0xffffffffUL) shl 32)
        } else {
            Color((3870405560L.toULong() and 0xffffffffUL) shl 32)
        }
    )
}
