/*
 * Groups five image loading options into one immutable value whose no-argument constructor
 * supplies the defaults. It also nests two helpers: a holder for a Runnable assigned later, and a
 * factory that builds an ImageRequestManager from a Glide instance, flow listener, node and
 * context.
 */
package common

import android.content.Context
import coil.decode.ExifOrientationPolicy

/**
 * Image loading settings; the no-argument constructor uses the defaults.
 */
class ImageLoaderSettings(
    val addLastModifiedToFileCacheKey: Boolean,
    val networkObserverEnabled: Boolean,
    val respectCacheHeaders: Boolean,
    val bitmapFactoryMaxParallelism: Int,
    val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy
) {
    /**
     * Defaults add last-modified to the file cache key, observe the network, respect cache
     * headers, allow parallelism 4 and use performance-first EXIF handling.
     */
    constructor() : this(
        true,
        true,
        true,
        4,
        ExifOrientationPolicy.RESPECT_PERFORMANCE
    )

    class RunnableHolder {
        // Reading this before it is assigned throws UninitializedPropertyAccessException.
        lateinit var runnable: Runnable
    }

    class RequestsFactory : RequestManagerLookup.Factory {
        override fun build(
            glide: com.bumptech.glide.Glide,
            flowListener: PageFlowListener,
            listener: RequestManagerNode,
            context: Context
        ): RequestManagerBase {
            return ImageRequestManager(
                glide,
                flowListener,
                listener,
                context
            )
        }
    }
}
