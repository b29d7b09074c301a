/*
 * Answers cache lookups by forwarding them to a StoreAdapter over a bounded store built from the
 * constructor's capacity, limit and eviction policy, while resolution and hashing keep the Cache
 * interface's own behavior.
 */
package o

/**
 * A [Cache] implementation that delegates lookups to a [StoreAdapter]
 * over a store built from [capacity], [limit] and [info].
 */
class BoundedCache<V : CacheValue>(
    override val capacity: Int,
    override val limit: Int,
    private val info: EvictionPolicy
) : Cache<V> {

    /**
     * Defaults to a capacity of 300, a limit of 0 and the standard eviction policy.
     */
    constructor() : this(
        capacity = 300,
        limit = 0,
        info = EvictionPolicies.standard()
    )

    /**
     * Built once per instance, so every lookup and lookupChange call uses this same store.
     */
    private val delegate = StoreAdapter<V>(
        CacheStores.Bounded(capacity, limit, info)
    )

    override fun isUnbounded() = false

    /**
     * Calls the Cache interface's implementation directly, unchanged.
     */
    override fun resolve(
        type: V,
        setting: V,
        parentSetting: V
    ) = super.resolve(
        type,
        setting,
        parentSetting
    )

    override fun hashOf(
        type: V,
        setting: V,
        parentSetting: V
    ) = super.hashOf(
        type,
        setting,
        parentSetting
    )

    override fun lookup(
        hash: Long,
        type: V,
        setting: V,
        parentSetting: V
    ) = delegate.valueAt(
        hash,
        type,
        setting,
        parentSetting
    )

    /**
     * Uses the same delegate as lookup, with the same hash and three values.
     */
    override fun lookupChange(
        hash: Long,
        type: V,
        setting: V,
        parentSetting: V
    ) = delegate.changeAt(
        hash,
        type,
        setting,
        parentSetting
    )
}
