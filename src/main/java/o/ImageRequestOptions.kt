/*
 * Bundles fifteen optional Coil request settings into one value with read-only fields: lifecycle,
 * size resolver, scale, four coroutine dispatchers, a transition factory, precision, bitmap
 * config, hardware and RGB565 flags, and three cache policies. Because equals and hashCode read
 * the same fields in the same order, equal instances always hash alike, so they can serve as map
 * keys or set members.
 */
package o

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Image request options held as nullable values; equality and hash code cover every option.
 */
class ImageRequestOptions(
    @JvmField internal val lifecycle: Lifecycle?,
    @JvmField val valueProvider: coil.size.SizeResolver?,
    @JvmField val scale: Scale?,
    @JvmField internal val interceptorDispatcher: CoroutineDispatcher?,
    @JvmField internal val fetcherDispatcher: CoroutineDispatcher?,
    @JvmField internal val decoderDispatcher: CoroutineDispatcher?,
    @JvmField internal val transformationDispatcher: CoroutineDispatcher?,
    @JvmField internal val lifecycleState: coil.transition.Transition.Factory?,
    @JvmField val precision: Precision?,
    @JvmField internal val bitmapConfig: Bitmap.Config?,
    @JvmField internal val allowHardware: Boolean?,
    @JvmField internal val allowRgb565: Boolean?,
    @JvmField internal val memoryCachePolicy: CachePolicy?,
    @JvmField internal val diskCachePolicy: CachePolicy?,
    @JvmField internal val networkCachePolicy: CachePolicy?
) {

    override fun equals(other: Any?): Boolean {
        // The same reference needs no field checks.
        if (this === other) {
            return true
        }
        // The is test rejects null and other types; Kotlin == on nullable fields counts two nulls
        // as equal, and && stops at the first mismatch.
        return other is ImageRequestOptions
                && lifecycle == other.lifecycle
                && valueProvider == other.valueProvider
                && scale == other.scale
                && interceptorDispatcher == other.interceptorDispatcher
                && fetcherDispatcher == other.fetcherDispatcher
                && decoderDispatcher == other.decoderDispatcher
                && transformationDispatcher == other.transformationDispatcher
                && lifecycleState == other.lifecycleState
                && precision == other.precision
                && bitmapConfig == other.bitmapConfig
                && allowHardware == other.allowHardware
                && allowRgb565 == other.allowRgb565
                && memoryCachePolicy == other.memoryCachePolicy
                && diskCachePolicy == other.diskCachePolicy
                && networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds the fields in the same order as equals using the multiply-by-31 scheme; Int overflow
     * simply wraps.
     */
    override fun hashCode(): Int {
        // A null field adds 0, so an instance with every field null hashes to 0.
        var result = lifecycle?.hashCode() ?: 0
        // Example: a lifecycle hash of 2 and a valueProvider hash of 5 give 2*31+5 = 67, while the
        // swapped values give 5*31+2 = 157, so field order matters.
        result = result * 31 + (valueProvider?.hashCode() ?: 0)
        result = result * 31 + (scale?.hashCode() ?: 0)
        result = result * 31 + (interceptorDispatcher?.hashCode() ?: 0)
        result = result * 31 + (fetcherDispatcher?.hashCode() ?: 0)
        result = result * 31 + (decoderDispatcher?.hashCode() ?: 0)
        result = result * 31 + (transformationDispatcher?.hashCode() ?: 0)
        result = result * 31 + (lifecycleState?.hashCode() ?: 0)
        result = result * 31 + (precision?.hashCode() ?: 0)
        result = result * 31 + (bitmapConfig?.hashCode() ?: 0)
        // Boolean hashes as 1231 for true and 1237 for false, so null, true and false each
        // contribute differently.
        result = result * 31 + (allowHardware?.hashCode() ?: 0)
        result = result * 31 + (allowRgb565?.hashCode() ?: 0)
        result = result * 31 + (memoryCachePolicy?.hashCode() ?: 0)
        result = result * 31 + (diskCachePolicy?.hashCode() ?: 0)
        result = result * 31 + (networkCachePolicy?.hashCode() ?: 0)
        return result
    }
}
