// Moved out of analytics/PrireRoTracker.kt, where it stood as a nested class: a copy of a
// library's storage internals (a channel factory per payload encoding, Datadog SDK style) under
// hand-given names. Nothing calls it and the names it needs (ChannelFactory, PayloadEncoding,
// ChannelContext, ChannelBackend, PayloadChannel, PayloadTransformer, DefaultPayloadChannel) are
// declared nowhere; it stays out of the build.
package analytics

class CacheFactory(
    private val set: Set<PayloadEncoding>,
    private val channelContext: ChannelContext,
    private val channelBackend: ChannelBackend,
) : ChannelFactory {
    override fun <T> getChannel(
        key: String,
        type: Class<T>,
        mapping: PayloadEncoding,
        info: PayloadTransformer<T, ByteArray>,
    ): PayloadChannel<T> {
        // An encoding outside the supported set throws IllegalArgumentException instead of
        // building a channel.
        require(mapping in set) {
            "%s is not supported byt this factory. Supported encodings are: %s.".format(mapping, set)
        }
        return DefaultPayloadChannel<T>(channelContext, key, mapping, info, channelBackend)
    }
}
