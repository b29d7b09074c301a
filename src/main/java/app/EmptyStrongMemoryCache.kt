package app

import android.graphics.Bitmap
import coil.memory.MemoryCache
import coil.memory.StrongMemoryCache as GetTargetFragmentUsageViolation
import coil.memory.WeakMemoryCache as SetTargetFragmentUsageViolation
import o.`MediaBrowserCompat$ItemReceiver`

/**
 * Coil's empty strong memory cache (coil.memory.EmptyStrongMemoryCache), which R8 had merged into
 * app.EmptyMemoryCache with the live stream's tab pager.
 */
class EmptyStrongMemoryCache(
    private val delegate: SetTargetFragmentUsageViolation,
) : GetTargetFragmentUsageViolation {
    override fun AudioAttributesCompatParcelizer(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    override fun AudioAttributesCompatParcelizer(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>
    ) {
        delegate.write(
            key,
            bitmap,
            extras,
            `MediaBrowserCompat$ItemReceiver`.read(bitmap)
        )
    }

    override fun IconCompatParcelizer(level: Int) {
    }
}
