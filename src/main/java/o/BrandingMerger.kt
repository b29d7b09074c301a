package o

/**
 * Lays a branding over the current one ([Branding.merge]): nested maps are merged key by key, and
 * any other value of [network] replaces the current one. Keys that [network] lacks keep their
 * current value.
 */
internal object BrandingMerger {

    @Suppress("UNCHECKED_CAST")
    fun merge(current: Map<String, Any>, network: Map<String, Any>): Map<String, Any> {
        val merged = LinkedHashMap(current)
        for ((key, value) in network) {
            val old = merged[key]
            merged[key] = if (old is Map<*, *> && value is Map<*, *>) {
                merge(old as Map<String, Any>, value as Map<String, Any>)
            } else {
                value
            }
        }
        return merged
    }
}
