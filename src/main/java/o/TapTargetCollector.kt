/*
 * Collects anchor maps: each emitted map is resolved to a target offset for the key, the source
 * animates there, and the value found at the settled offset is stored in the fallback holder.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class TapTargetCollector internal constructor(
    private val key: Any?,
    private val source: TapTargetSource,
    private val state: InternalState
) : FlowCollector<Map<Any?, Any?>> {

    override suspend fun emit(value: Map<Any?, Any?>) {
        write(value)
    }

    suspend fun write(
        ref: Map<Any?, Any?>
    ) {
        try {
            val resolve = TapTargetResolver.resolve(ref, key) ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            source.animateTo(resolve.toFloat(), state)

        } finally {
            // Runs even when resolving or animating throws, so the fallback matches where the
            // offset actually stopped.
            val valueAsFloat = (source.offsetState.getValue() as Number).toFloat()

            // Anchors lying within half a pixel of the current offset
            val container = ref.filterKeys {
                Math.abs((it as Number).toFloat() - valueAsFloat) < 0.5f
            }
            val value = container.values.firstOrNull() ?: (source.fallback as ValueHolder).get()
            source.fallback.set(value)
        }
    }

}
