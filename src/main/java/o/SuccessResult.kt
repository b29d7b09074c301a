/*
 * Carries the outcome of a successful image load, with value-based equality over all seven
 * constructor values.
 */
package o

import android.graphics.drawable.Drawable

import coil.decode.DataSource
import coil.memory.MemoryCache

class SuccessResult(
    @JvmField val drawable: Drawable,
    @JvmField val request: ImageRequest,
    @JvmField val source: DataSource,
    private val memoryKey: MemoryCache.Key?,
    private val diskKey: String?,
    private val isSampled: Boolean,
    @JvmField val isPlaceholderCached: Boolean
) : ResultBase() {

    override fun drawable() = drawable

    override fun request() = request

    override fun equals(other: Any?) = when {
        this === other -> true
        // source is compared by identity, which matches equals for an enum such as DataSource; the
        // other fields use equals, and a null key equals only null.
        other is SuccessResult ->
            drawable == other.drawable
                && request == other.request
                && source === other.source
                && memoryKey == other.memoryKey
                && diskKey == other.diskKey
                && isSampled == other.isSampled
                && isPlaceholderCached == other.isPlaceholderCached

        else -> false
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the usual 31 multiplier, counting a null key as
        // 0, so equal results hash alike.
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (memoryKey?.hashCode() ?: 0)
        result = 31 * result + (diskKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
