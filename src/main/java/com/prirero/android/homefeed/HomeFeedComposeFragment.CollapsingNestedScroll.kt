package com.prirero.android.homefeed

import compose.FlingVelocity
import compose.NestedScrollCallback
import compose.ScrollOffset
import compose.StateHolder

class CollapsingNestedScroll internal constructor(
    private val offset: StateHolder<Float>,
    private val maxOffset: Float,
) : NestedScrollCallback {
    // Moves the offset by the scroll delta, kept within [-maxOffset, 0], and consumes nothing.
    override fun onPreScroll(available: Long, source: Int): Long {
        val dy = ScrollOffset.xOf(available)
        // With maxOffset 100 and offset -90, a delta of -30 lands at -100, not -120.
        offset.value = (offset.value + dy).coerceIn(-maxOffset, 0f)
        return ScrollOffset.zero()
    }

    /**
     * Flings are neither consumed nor acted on; only pre-scroll deltas move the offset.
     */
    override suspend fun onPreFling(available: Long): Any = FlingVelocity.box(FlingVelocity.zero())
    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long = ScrollOffset.zero()
    override suspend fun onPostFling(consumed: Long, available: Long): Any = FlingVelocity.box(FlingVelocity.zero())
}
