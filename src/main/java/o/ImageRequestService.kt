package o

import android.graphics.Bitmap
import android.os.Build
import coil.request.NullRequestDataException

/**
 * Coil's request service (coil.request.RequestService), which R8 had merged into o.WordCloudComponents.
 */
class ImageRequestService(
	@JvmField val imageLoader: ImageLoaderCore,
	@JvmField val systemCallbacks: SystemEventCallbacks,
	logger: Diagnostics.Logger
) {

	@JvmField
	val hardwareBitmapPolicy: HardwareBitmapPolicy = HardwareBitmapPolicies.create(logger)

	companion object {
		@JvmStatic
		fun createErrorResult(request: ImageLoadRequest, throwable: Throwable): ImageErrorResult {
			val drawable = when {
				// A missing data source prefers the fallback drawable; if none resolves, the error
				// drawable is used.
				throwable is NullRequestDataException -> RequestDrawables.resolve(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallback)
				else -> null
			} ?: RequestDrawables.resolve(request, request.errorDrawable, request.errorResId, request.defaults.error)
			return ImageErrorResult(drawable, request, throwable)
		}
		
		@JvmStatic
		fun isHardwareConfigAllowed(
			request: ImageLoadRequest,
			config: Bitmap.Config
		) = when {
			// Hardware bitmaps only exist from API 26, and other configs need no check.
			Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE -> true
			!request.allowHardware -> false
			// A view that is attached but not hardware accelerated cannot show hardware bitmaps.
			else -> (request.target as? ViewImageTarget)?.view?.let { view ->
				if (view.isAttachedToWindow) view.isHardwareAccelerated else true
			} ?: true
		}
	}
}
