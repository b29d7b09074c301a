package app

import o.ServiceLocator as AppServices

import o.MainApplication
import common.BitmapUtils
import o.LogFacade as ErrorReporter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Loads images with Glide into image views or hands them to an [ImageLoadListener].
 */
class ImageLoader private constructor() {

    @JvmField
    var context: Context? = null
    @JvmField
    var secondDependency: ImageLoaderDependency? = null
    @JvmField
    var firstDependency: ImageLoaderDependency? = null

    @InjectConstructor
    constructor(context: Context?, firstDependency: ImageLoaderDependency?,
                secondDependency: ImageLoaderDependency?) : this() {
        this.context = context
        this.firstDependency = firstDependency
        this.secondDependency = secondDependency
    }

    companion object {

        @JvmStatic
        fun load(url: String?, imageView: ImageView?, listener: ImageLoadListener? = null) {
            loadImage(url, imageView, listener, null, null, false, true, false, null, null)
        }

        @JvmStatic
        fun loadWithoutListener(url: String?, imageView: ImageView?) {
            load(url, imageView, null)
        }

        @JvmStatic
        fun loadUrl(url: String?, imageView: ImageView?, placeHolderUrl: String?, loadToCircle: Boolean, errorPlaceholderResId: Int) {
            loadImage(url, imageView, null, null, placeHolderUrl, true, true, false, null, errorPlaceholderResId)
        }

        /**
         * Load image for specified source, placeholder and place it into image view
         *
         * @param url - image source address
         * @param imageView - view to place an image
         * @param placeHolderUrl - placeholder address
         */
        @JvmStatic
        fun loadWithOptions(url: String?, imageView: ImageView?, placeHolderUrl: String? = null, loadToCircle: Boolean = true,
                            listener: ImageLoadListener? = null, opts: CircleBorderOptions? = null) {
            loadImage(url, imageView, listener, null, placeHolderUrl, false, true, true, opts, null)
        }

        @JvmStatic
        fun loadWithDefaultOptions(url: String?, imageView: ImageView?) {
            loadWithOptions(url, imageView)
        }

        @JvmStatic
        private fun loadImage(url: String?, imageView: ImageView?, listener: ImageLoadListener? = null, size: Int? = null,
                              placeholder: String? = null, showSpinner: Boolean = false, centerCrop: Boolean = true,
                              dontAnimate: Boolean = false, opts: CircleBorderOptions? = null, errorRes: Int? = null,
                              loadPlayTemplateAsStatic: Boolean = false) {
            // fromCache is true only on a first attempt for a URL containing "icon."; the retry
            // passes loadPlayTemplateAsStatic = true, which forces it false, so a failing load is
            // retried at most once.
            val fromCache = url?.contains("icon.") == true && !loadPlayTemplateAsStatic
            // With a null imageView nothing loads and the listener is never called.
            if (imageView != null) {
                try {
                    // fromCache is passed as isJsdk, so it picks the three-argument resolver path
                    // over the four-argument one.
                    val resolvedUrl = resolveUrl(url, AppServices.eventProvider(), fromCache)
                    var builder = Glide.with(imageView.context).load(resolvedUrl)

                    if (size != null) {
                        builder = builder.override(size)
                    }

                    // Only centerCrop = false skips the memory cache and uses the uncached disk
                    // strategy; every caller here passes true.
                    builder = if (centerCrop) builder.diskCacheStrategy(CacheStrategy.CACHED)
                    else builder.skipMemoryCache(true).diskCacheStrategy(CacheStrategy.UNCACHED)

                    placeholder?.let {
                        val resolvedPlaceholder = resolveUrl(placeholder, AppServices.eventProvider(), fromCache)
                        // The placeholder is resolved with the same fromCache flag and shown as a
                        // thumbnail while the main image loads.
                        builder = builder.thumbnail(Glide.with(imageView.context).load(resolvedPlaceholder))
                    }

                    val requestListener = object : RequestListenerAdapter() {

                        override fun onResourceReady(obj: Any?): Boolean {
                            listener?.handleLoadingComplete(obj as Drawable?)
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?): Boolean {
                            // When the first attempt fails, the whole request is repeated with
                            // fromCache off and the listener hears nothing from this attempt; only
                            // the retry reports failure.
                            if (fromCache) {
                                loadImage(url, imageView, listener, size, placeholder, showSpinner,
                                        centerCrop, dontAnimate, opts, errorRes, true)
                                return false
                            }
                            listener?.handleLoadingFailed(e)
                            return false
                        }
                    }

                    val imageRequest = builder.listener(requestListener)

                    // Only loadUrl sets showSpinner, which selects circleCrop; other calls load
                    // with no transform.
                    if (showSpinner) {
                        imageRequest.circleCrop()
                    } else {
                        imageRequest.dontTransform()
                    }

                    // Only loadWithOptions sets dontAnimate, which routes the result to a target
                    // that builds a circular bitmap with an optional ring.
                    if (dontAnimate) {
                        imageRequest.intoTarget(object : BitmapTarget(imageView) {
                            override fun setResource(obj: Any?) {
                                setBitmap(obj as Drawable?)
                            }

                            override fun setBitmap(drawable: Drawable?) {
                                val source = BitmapUtils.drawableToBitmap(drawable)
                                        ?: return

                                val colorAttrId = opts?.let { opts.borderColor }
                                val borderWidthAttrId = opts?.let { opts.borderWidth }
                                val width = source.width
                                val height = source.height

                                // Half a dp truncated to whole pixels, so on low densities the
                                // border can be 0.
                                val borderSize = dpToPx(0.5f).toInt()
                                val radius = min(width, height) / 2
                                // Example: a 100x80 source with a 1 px border gives an 81x81
                                // output and a radius of 40.
                                val outputSize = min(width, height) + borderSize

                                val newBitmap = Bitmap.createBitmap(outputSize, outputSize, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(newBitmap)
                                // The offset aligns the source to the bottom-right; a longer side
                                // gets a negative offset and is cropped at the top or left.
                                // Example: width 100, output 81 gives x offset -19.
                                canvas.drawBitmap(source, (outputSize - width).toFloat(), (outputSize - height).toFloat(), null)

                                // Both values come from opts, so a null opts draws no ring.
                                if (colorAttrId != null && borderWidthAttrId != null) {
                                    val paint = Paint()
                                    paint.style = Paint.Style.STROKE
                                    paint.strokeWidth = borderWidthAttrId.toInt().toFloat()
                                    paint.color = colorAttrId.toInt()
                                    paint.isAntiAlias = true
                                    // The canvas is square, so its width serves for both centre
                                    // coordinates; the stroke is centred on a radius of half the
                                    // output size.
                                    canvas.drawCircle((canvas.width shr 1).toFloat(),
                                            (canvas.width shr 1).toFloat(),
                                            (outputSize shr 1).toFloat(), paint)
                                }

                                val imageDrawable = RoundedDrawableFactory
                                        .create(MainApplication.instance.resources, newBitmap)

                                // The radius comes from the shorter source side, not from
                                // outputSize.
                                imageDrawable.setRadius(radius)
                                imageDrawable.setCircular(true)
                                imageView.setImageDrawable(imageDrawable)
                            }
                        }, null, imageRequest, CallbackExecutors.mainThread())
                    } else {
                        // errorRes goes into RadiusTransformation; only a positive value adds the
                        // combined transformation.
                        if (errorRes != null && errorRes > 0) {
                            val errorTransformation = if (showSpinner)
                                CombinedTransformation(
                                        CircleTransformation(),
                                        RadiusTransformation(errorRes)) else
                                CombinedTransformation(
                                        CropTransformation(),
                                        RadiusTransformation(errorRes))
                            imageRequest.transform(errorTransformation)
                            imageRequest.into(imageView)
                        } else {
                            imageRequest.into(imageView)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions raised while building the request, including one rethrown from
                    // resolveUrl, are logged here instead of reaching the caller.
                    ErrorReporter.logException(e)
                }
            }
        }

        @JvmStatic
        fun loadIntoContext(mediaIconUrl: String?, context: Context, mediaIconWidth: Int = Int.MIN_VALUE,
                            mediaIconHeight: Int = Int.MIN_VALUE, listener: ImageLoadListener?,
                            loadPlayTemplateAsStatic: Boolean = false) {
            // Same one-retry rule as in loadImage.
            val fromCache = mediaIconUrl?.contains("icon.") == true && !loadPlayTemplateAsStatic
            val scope = AppServices.appScope
            val resolvedUrl = resolveUrl(mediaIconUrl, AppServices.eventProvider(), fromCache)

            val imageRequest = Glide.with(context).load(resolvedUrl)
                    .listener(object : RequestListenerAdapter() {
                        override fun onLoadFailed(e: GlideException?): Boolean {
                            if (fromCache) {
                                loadIntoContext(mediaIconUrl, context, mediaIconWidth, mediaIconHeight, listener, true)
                                return false
                            }
                            // Listener calls are launched in appScope rather than run inside the
                            // request callback, which uses the direct executor.
                            scope.launch { listener?.handleLoadingFailed(e) }
                            return false
                        }

                        override fun onResourceReady(resource: Any?): Boolean {
                            val drawable = resource as Drawable?
                            scope.launch { listener?.handleLoadingComplete(drawable) }
                            return false
                        }
                    })
            // The sized target also receives the request callbacks
            val target = SizedRequestTarget<Drawable>(mediaIconWidth, mediaIconHeight)
            imageRequest.intoTarget(target, target, imageRequest, CallbackExecutors.direct())
        }

        @JvmStatic
        fun resolveUrl(url: String?, userInfoProvider: CurrentEventProvider = AppServices.eventProvider(),
                       isJsdk: Boolean = false): String {
            if (url == null || url.isEmpty()) {
                return ""
            }

            // With an event present its nodeUrl must be non-null, or the !! throws.
            val isFileStoreUrl = if (userInfoProvider.event != null) {
                url.contains(userInfoProvider.event!!.nodeUrl!!)
            } else {
                false
            }
            val isApiUrl = url.contains("/api/")
            val startWithHttp = url.startsWith("http://") || url.startsWith("https://")
            val isContentResolverUrl = url.startsWith("content://")

            if (!isFileStoreUrl && startWithHttp || isApiUrl && startWithHttp || isContentResolverUrl) {
                return url
            }

            val separatedUrlParts = url.split("/")
            val urlPartsWithoutEmptySegments = separatedUrlParts.filter { it.isNotEmpty() }
            // The last two segments are needed below. Example: "a//b/" splits into "a", "", "b",
            // "" and keeps "a" and "b", so it goes on to resolve.
            if (urlPartsWithoutEmptySegments.isEmpty() || urlPartsWithoutEmptySegments.size < 2) {
                return url
            }

            // Example: "x/12/photo.png" gives "12" as second-last and "photo.png" as last.
            val secondLastUrlPart = urlPartsWithoutEmptySegments[urlPartsWithoutEmptySegments.size - 1 - 1]
            val lastUrlPart = urlPartsWithoutEmptySegments.last()

            // With no event a relative URL returns an empty string.
            var resolvedUrl = ""
            if (userInfoProvider.event != null) {
                val event = userInfoProvider.event!!
                // The address is built by a class that is loaded at runtime
                if (isJsdk) {
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    try {
                        // The static method receives nodeUrl, eid and the second-last segment in
                        // that order; the last segment is not passed on this path.
                        val args = arrayOfNulls<Any>(3)
                        args[2] = secondLastUrlPart
                        args[1] = eid
                        args[0] = nodeUrl
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        resolvedUrl = (ClassResolver.resolve(
                                (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 32,
                                ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                                .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                                .invoke(null, *args) as String
                    } catch (e: Throwable) {
                        // A reflective invoke wraps the target method's own exception; rethrowing
                        // the cause hands the caller that underlying exception, and the wrapper
                        // itself is thrown only when there is no cause.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                } else {
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    try {
                        // Order is nodeUrl, eid, second-last segment, last segment, matching the
                        // four String parameters.
                        val args = arrayOfNulls<Any>(4)
                        args[3] = lastUrlPart
                        args[2] = secondLastUrlPart
                        args[1] = eid
                        args[0] = nodeUrl
                        val keyChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        resolvedUrl = (ClassResolver.resolve(keyChar,
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 31,
                                ViewConfiguration.getScrollDefaultDelay() shr 16) as Class<*>)
                                .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java,
                                        String::class.java, String::class.java)
                                .invoke(null, *args) as String
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }

            return resolvedUrl
        }
    }

    /**
     * The handle methods wrap the open hooks so that an exception thrown by a subclass is logged
     * instead of propagating into the loader.
     */
    abstract class ImageLoadListener {

        /**
         * We need to add this as an extra catch so we don't crash the app.
         */
        fun handleLoadingFailed(e: Exception?) {
            try {
                onLoadingFailed(e)
            } catch (ex: Exception) {
                ErrorReporter.logError(ex, "Error at processing fail of loading image")
            }

        }

        fun handleLoadingComplete(resource: Drawable?) {
            try {
                onLoadingComplete(resource)
            } catch (e: Exception) {
                ErrorReporter.logError(e, "Error at processing of source items")
            }

        }

        open fun onLoadingComplete(resource: Drawable?) {}

        open fun onLoadingFailed(e: Exception?) {}
    }

}
