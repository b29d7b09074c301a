/*
 * Lets a nested scroll child drive a shared collapsing offset state before it scrolls, while
 * returning zero from every callback so the child still receives the full scroll and fling.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.runtime.MutableState

class CollapsingNestedScroll internal constructor(
    private val offset: MutableState<Float>,
    private val maxOffset: Float,
) : NestedScrollConnection {
    // Moves the offset by the vertical scroll delta, kept within [-maxOffset, 0], and consumes nothing.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        // With maxOffset 100 and an offset of -90, a delta of -30 gives -120, which is clamped to
        // -100.
        offset.value = (offset.value + dy).coerceIn(-maxOffset, 0f)
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = Offset.Zero
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
