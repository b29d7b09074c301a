package o

class AnimatedVisibilityRead(
    private val animatedInt: AnimatedInt<Any?>,
    private val map: MutableMap<*, *>,
    private val parcelizer: InteractionSources.MutableSource
) : IntrinsicSize {
    /**
     * Each started placement receives one Cancelled event.
     */
    override fun dispose() {
        val animatedPlacement = animatedInt.current() as AnimationEndReason.Started?
        if (animatedPlacement != null) {
            parcelizer.tryEmit(
                AnimationEndReason.Cancelled(animatedPlacement)
            )
            // Cleared so a later dispose does not cancel it again.
            animatedInt.update(null)
        }
        val iterator = map.values.iterator()
        while (iterator.hasNext()) {
            val animatedPlacement2 = iterator.next() as AnimationEndReason.Started
            parcelizer.tryEmit(
                AnimationEndReason.Cancelled(animatedPlacement2)
            )
        }
        // Emptied so repeated dispose emits nothing more.
        map.clear()
    }
}
