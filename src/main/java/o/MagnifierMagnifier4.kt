/*
 * Subscribes a decoder-driven callback and builds styled text for a packed range. The callback
 * decodes each incoming list, forwards the value to the subscription's sink only while that
 * subscription is the registry's active one, and then always hands it to the owner.
 */
package o

import kotlin.jvm.internal.Ref

class MagnifierMagnifier4 {
    companion object Helper {
        @JvmStatic
        fun create(c: SubscriptionFactory, statelessSaveableRegistryContent: SessionValue, state: ValueDecoder, data: ComposeHostCallback, owner: Function1<in SessionValue, Unit>, key: Function1<in ComposeHostEvent, Unit>): Subscription {
            // The callback needs the subscription that subscribe returns, so it reads it through
            // this shared reference, which is filled once subscribe returns.
            val holder = Ref.ObjectRef<Subscription>()
            holder.element = c.subscribe(statelessSaveableRegistryContent, data, { list: List<*> ->
                val current: Subscription? = holder.element
                val decoded: SessionValue = state.decode(list)
                // Only the subscription that is still active forwards the value
                if (current != null) {
                    if (current.registry.active.get() == current) {
                        current.sink.send(null, decoded)
                    }
                }
                // Runs whether or not the sink was sent the value.
                owner.invoke(decoded)
            }, key)
            return holder.element
        }

        fun decorateRange(range: Long, content: TransformedContent): TransformedContent {
            val container: StyledText = content.text
            val ephemeralEffectsHandler = StyledText.Builder(container)
            val timeSource: SpanDecoration = SpanDecoration.standard()
            val config = RangeStyle(decoration = timeSource)
            // Both ends of the packed range are mapped through the content's position mapping, so
            // the style lands on offsets in the transformed text.
            val start: Int = content.mapping.mapOffset(PackedRange.start(range))
            val end: Int = content.mapping.mapOffset(PackedRange.end(range))
            ephemeralEffectsHandler.ranges.add(StyledText.Builder.Range(config, start, end))
            val image: StyledText = ephemeralEffectsHandler.build()
            val owningActivity: PositionMapper = content.mapping
            // The text is rebuilt with the extra range, but the mapping is reused unchanged.
            return TransformedContent(image, owningActivity)
        }
    }
}
