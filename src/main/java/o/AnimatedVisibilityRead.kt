/*
 * When disposed, cancels every animation still marked as started: the one held in animatedInt and
 * each value in map. It emits a Cancelled event for each through parcelizer and then clears both,
 * so a repeated dispose emits nothing.
 */
package o

import androidx.compose.runtime.MutableState

class AnimatedVisibilityRead(
    private val animatedInt: MutableState<Any?>,
    private val map: MutableMap<*, *>,
    private val parcelizer: InteractionSources.MutableSource
) : IntrinsicSize {
    override fun dispose() {
        val animatedPlacement = animatedInt.value as AnimationEndReason.Started?
        if (animatedPlacement != null) {
            parcelizer.tryEmit(
                AnimationEndReason.Cancelled(animatedPlacement)
            )
            animatedInt.value = null
        }
        val iterator = map.values.iterator()
        while (iterator.hasNext()) {
            val animatedPlacement2 = iterator.next() as AnimationEndReason.Started
            parcelizer.tryEmit(
                AnimationEndReason.Cancelled(animatedPlacement2)
            )
        }
        map.clear()
    }
}
