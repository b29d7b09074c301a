/*
 * Holds pull-to-refresh state: an animatable indicator offset starting at 0, plus refreshing and
 * indicator-height flags.
 */
package o

class SwipeRefreshState(isRefreshing: Boolean) {
    @JvmField
    val indicatorOffset = AnimatedValue<Float, SingleVector>(0.0f, VectorConverters.forFloat(Float.Companion), 0.01f)
    @JvmField
    val mutationGuard = MutationGuard()
    @JvmField
    val refreshingState: MutableValue = StateFactory.newState(isRefreshing, null)
    @JvmField
    val indicatorHeightState: MutableValue = StateFactory.newState(false, null)

    suspend fun animateOffsetTo(offset: Float) = indicatorOffset.animateTo(offset)

    /**
     * Adds delta to the current offset, so a current value of 12 with delta -4 snaps to 8.
     */
    suspend fun snapOffsetBy(delta: Float) {
        indicatorOffset.snapTo(
            ((indicatorOffset.animationState.valueState as ValueSource).currentValue() as Number).toFloat() + delta
        )
    }
}
