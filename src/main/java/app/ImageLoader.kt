package app

import o.ServiceLocator
import core.EventRepository
import common.BorderTransformation
import o.DeviceUtils.dpToPx
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

import o.MainApplication
import common.BitmapUtils
import o.LogFacade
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

    /**
     * Filled only by the injecting constructor below; the companion loads take their context from
     * the image view or from an explicit argument.
     */
    @JvmField
    var context: Context? = null
    @JvmField
    var secondDependency: ImageLoaderDependency? = null
    @JvmField
    var firstDependency: ImageLoaderDependency? = null

    /**
     * Assigns all three fields after the private no-argument constructor has run.
     */
    @InjectConstructor
    constructor(context: Context?, firstDependency: ImageLoaderDependency?,
                secondDependency: ImageLoaderDependency?) : this() {
        this.context = context
        this.firstDependency = firstDependency
        this.secondDependency = secondDependency
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun load(url: String?, imageView: ImageView?, listener: ImageLoadListener? = null) {
            // Plain load: the disk cache is set to AUTOMATIC, no placeholder is used,
            // dontTransform is applied, and Glide's own ImageView target is used.
            loadImage(url, imageView, listener, null, null, false, true, false, null, null)
        }

        @JvmStatic
        fun loadWithoutListener(url: String?, imageView: ImageView?) {
            load(url, imageView, null)
        }

        @JvmStatic
        fun loadUrl(url: String?, imageView: ImageView?, placeHolderUrl: String?, loadToCircle: Boolean, errorPlaceholderResId: Int) {
            // loadToCircle fills the showSpinner slot, so it selects circleCrop.
            // errorPlaceholderResId becomes errorRes, so a positive value adds RoundedCorners with
            // that radius. For example, false and 12 give CenterCrop plus RoundedCorners(12).
            loadImage(url, imageView, null, null, placeHolderUrl, loadToCircle, true, false, null, errorPlaceholderResId)
        }

        /**
         * Load image for specified source, placeholder and place it into image view
         *
         * @param url - image source address
         * @param imageView - view to place an image
         * @param placeHolderUrl - placeholder address
         */
        @JvmStatic
        @JvmOverloads
        fun loadWithOptions(url: String?, imageView: ImageView?, placeHolderUrl: String? = null, loadToCircle: Boolean = true,
                            listener: ImageLoadListener? = null, opts: BorderTransformation? = null) {
            // loadToCircle fills the dontAnimate slot, and showSpinner is always false. The
            // default true therefore draws through BitmapTarget as a circular bitmap, with an
            // optional opts border; false gives a plain into(imageView) with dontTransform.
            loadImage(url, imageView, listener, null, placeHolderUrl, false, true, loadToCircle, opts, null)
        }

        @JvmStatic
        fun loadWithDefaultOptions(url: String?, imageView: ImageView?) {
            loadWithOptions(url, imageView)
        }

        // The callers name these loads in other ways too.
        @JvmStatic fun display(url: String?, imageView: ImageView?) = load(url, imageView)
        @JvmStatic fun displayImage(url: String?, imageView: ImageView?, listener: ImageLoadListener?) = load(url, imageView, listener)
        /**
         * Same as loadWithOptions with opts left null, so no border is drawn on the circular path.
         */
        @JvmStatic fun displayImage(url: String?, imageView: ImageView?, placeHolderUrl: String?, loadToCircle: Boolean, listener: ImageLoadListener?) =
            loadWithOptions(url, imageView, placeHolderUrl, loadToCircle, listener)
        @JvmStatic @JvmOverloads fun loadInto(url: String?, imageView: ImageView?, placeHolderUrl: String? = null, loadToCircle: Boolean = true, listener: ImageLoadListener? = null) =
            loadWithOptions(url, imageView, placeHolderUrl, loadToCircle, listener)
        @JvmStatic fun loadAvatarWithFallback(url: String?, imageView: ImageView?, listener: ImageLoadListener?) = load(url, imageView, listener)
        @JvmStatic fun loadIconInto(url: String?, imageView: ImageView?) = load(url, imageView)
        @JvmStatic fun loadCircleImage(url: String?, imageView: ImageView?) = loadWithOptions(url, imageView)
        /**
         * radius is passed on as errorPlaceholderResId, so it ends up as the RoundedCorners
         * radius, applied only when it is positive.
         */
        @JvmStatic fun loadRoundedImage(url: String?, imageView: ImageView?, placeHolderUrl: String?, loadToCircle: Boolean, radius: Int) =
            loadUrl(url, imageView, placeHolderUrl, loadToCircle, radius)
        /**
         * These Context overloads go through loadIntoContext, where a failure in resolveUrl
         * reaches the caller rather than the listener.
         */
        @JvmStatic fun load(url: String?, context: Context, callback: ImageLoadListener?) = loadIntoContext(url, context, listener = callback)
        @JvmStatic fun loadImage(imageToLoad: String?, context: Context, listener: ImageLoadListener? = null) = loadIntoContext(imageToLoad, context, listener = listener)
        @JvmStatic fun loadIcon(url: String?, context: Context, width: Int, height: Int, listener: ImageLoadListener?) =
            loadIntoContext(url, context, width, height, listener)
        /**
         * Uses resolveUrl's defaults, which are the current event provider and the four-argument
         * form.
         */
        @JvmStatic fun getAssetUrl(url: String?) = resolveUrl(url)
        @JvmStatic fun resolveImageUrl(url: String?, userInfoProvider: EventRepository, isJsdk: Boolean) = resolveUrl(url, userInfoProvider, isJsdk)
        @JvmStatic fun resolvePath(url: String?, userInfoProvider: EventRepository, isJsdk: Boolean) = resolveUrl(url, userInfoProvider, isJsdk)

        @JvmStatic
        @JvmOverloads
        fun loadImage(url: String?, imageView: ImageView?, listener: ImageLoadListener? = null, size: Int? = null,
                              placeholder: String? = null, showSpinner: Boolean = false, centerCrop: Boolean = true,
                              dontAnimate: Boolean = false, opts: BorderTransformation? = null, errorRes: Int? = null,
                              loadPlayTemplateAsStatic: Boolean = false) {
            // True only on the first attempt at an address containing "icon.". The retry passes
            // loadPlayTemplateAsStatic = true, which makes this false, so an address is retried at
            // most once.
            val fromCache = url?.contains("icon.") == true && !loadPlayTemplateAsStatic
            if (imageView != null) {
                try {
                    // Resolved inside the try, so a null or empty url yields "", and an exception
                    // from the runtime-loaded method is logged and passed to the listener.
                    val resolvedUrl = resolveUrl(url, ServiceLocator.eventProvider(), fromCache)
                    var builder = Glide.with(imageView.context).load(resolvedUrl)

                    // The one caller that passes it hands in a drawable resource to show while loading.
                    if (size != null) {
                        builder = builder.placeholder(size)
                    }

                    // centerCrop only picks the caching here: true lets Glide choose the disk
                    // strategy; false bypasses both the memory and disk caches.
                    builder = if (centerCrop) builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    else builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)

                    placeholder?.let {
                        val resolvedPlaceholder = resolveUrl(placeholder, ServiceLocator.eventProvider(), fromCache)
                        // The placeholder address is resolved the same way and loaded as a
                        // thumbnail request, so it can show until the main image arrives.
                        builder = builder.thumbnail(Glide.with(imageView.context).load(resolvedPlaceholder))
                    }

                    // Both callbacks return false, so Glide still updates the target itself after
                    // the listener is told.
                    val requestListener = object : RequestListenerAdapter() {

                        override fun onResourceReady(obj: Any?): Boolean {
                            listener?.handleLoadingComplete(obj as Drawable?)
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?): Boolean {
                            // On a first-attempt failure the listener is not told yet. The same
                            // load is issued again in the four-argument form, and only that
                            // attempt's failure reaches handleLoadingFailed.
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

                    // showSpinner crops the image to a circle; otherwise no transformation is
                    // applied.
                    if (showSpinner) {
                        imageRequest.circleCrop()
                    } else {
                        imageRequest.dontTransform()
                    }

                    if (dontAnimate) {
                        // This custom target draws its own circular drawable instead of letting
                        // Glide set the resource, which is why loadWithOptions gets a bordered
                        // circle.
                        imageRequest.into(object : BitmapTarget(imageView) {
                            // ImageViewTarget calls setResource for the loaded drawable; it is
                            // forwarded to setBitmap.
                            override fun setResource(obj: Drawable?) {
                                setBitmap(obj as Drawable?)
                            }

                            override fun setBitmap(drawable: Drawable?) {
                                // If the drawable cannot be turned into a bitmap, the view is left
                                // untouched.
                                val source = BitmapUtils.drawableToBitmap(drawable)
                                        ?: return

                                val colorAttrId = opts?.let { opts.borderColor }
                                val borderWidthAttrId = opts?.let { opts.borderWidth }
                                val width = source.width
                                val height = source.height

                                // Worked case, at a density where 0.5dp gives 1px: a 100x80 source
                                // gives radius 40 and outputSize 81. It is drawn at (-19, 1), so
                                // it is aligned to the right and bottom edges and its left 19
                                // columns fall outside. An 80x80 source is drawn at (1, 1).
                                val borderSize = dpToPx(0.5f).toInt()
                                val radius = min(width, height) / 2
                                val outputSize = min(width, height) + borderSize

                                val newBitmap = Bitmap.createBitmap(outputSize, outputSize, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(newBitmap)
                                canvas.drawBitmap(source, (outputSize - width).toFloat(), (outputSize - height).toFloat(), null)

                                // The border is drawn only when opts supplies both a color and a
                                // width. The width is truncated to a whole number first, so 2.7
                                // strokes as 2, and the color is used as a packed ARGB int.
                                if (colorAttrId != null && borderWidthAttrId != null) {
                                    val paint = Paint()
                                    paint.style = Paint.Style.STROKE
                                    paint.strokeWidth = borderWidthAttrId.toInt().toFloat()
                                    paint.color = colorAttrId.toInt()
                                    paint.isAntiAlias = true
                                    // Centered at half the square canvas (81 gives 40.0) with
                                    // radius outputSize / 2. The stroke straddles that circle, so
                                    // half of it falls toward the edge.
                                    canvas.drawCircle((canvas.width shr 1).toFloat(),
                                            (canvas.width shr 1).toFloat(),
                                            (outputSize shr 1).toFloat(), paint)
                                }

                                // Wraps the composed bitmap, not the source, so the border is
                                // clipped by the same circle as the image.
                                val imageDrawable = RoundedBitmapDrawableFactory
                                        .create(MainApplication.instance.resources, newBitmap)

                                imageDrawable.cornerRadius = radius.toFloat()
                                imageDrawable.setCircular(true)
                                imageView.setImageDrawable(imageDrawable)
                            }
                        })
                    } else {
                        // errorRes goes into RoundedCorners; only a positive value adds the
                        // combined transformation.
                        if (errorRes != null && errorRes > 0) {
                            // CircleCrop pairs with showSpinner and CenterCrop with the other
                            // case. Either way, RoundedCorners uses errorRes as its radius.
                            val errorTransformation = if (showSpinner)
                                MultiTransformation(
                                        CircleCrop(),
                                        RoundedCorners(errorRes)) else
                                MultiTransformation(
                                        CenterCrop(),
                                        RoundedCorners(errorRes))
                            imageRequest.transform(errorTransformation)
                            imageRequest.into(imageView)
                        } else {
                            imageRequest.into(imageView)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions raised while building the request, including one rethrown from
                    // resolveUrl, are logged and reported to the listener instead of reaching the caller.
                    LogFacade.logException(e)
                    listener?.handleLoadingFailed(e)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun loadIntoContext(mediaIconUrl: String?, context: Context, mediaIconWidth: Int = Int.MIN_VALUE,
                            mediaIconHeight: Int = Int.MIN_VALUE, listener: ImageLoadListener?,
                            loadPlayTemplateAsStatic: Boolean = false) {
            // Same first-attempt rule as loadImage: "icon." selects the three-argument form until
            // the single retry.
            val fromCache = mediaIconUrl?.contains("icon.") == true && !loadPlayTemplateAsStatic
            val scope = ServiceLocator.appScope
            // Resolved outside any try, so an exception rethrown by resolveUrl propagates to the
            // caller of loadIntoContext.
            val resolvedUrl = resolveUrl(mediaIconUrl, ServiceLocator.eventProvider(), fromCache)

            // The Int.MIN_VALUE defaults equal Glide's Target.SIZE_ORIGINAL, so an unsized call
            // requests the image at its original dimensions.
            val imageRequest = Glide.with(context).load(resolvedUrl)
                    .listener(object : RequestListenerAdapter() {
                        override fun onLoadFailed(e: GlideException?): Boolean {
                            if (fromCache) {
                                // Retries with the same size and listener but with the flag set,
                                // so the second attempt uses the four-argument form and reports
                                // its own failure.
                                loadIntoContext(mediaIconUrl, context, mediaIconWidth, mediaIconHeight, listener, true)
                                return false
                            }
                            // Callbacks are launched on the application scope rather than run
                            // inside Glide's listener call.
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
            imageRequest.submit(mediaIconWidth, mediaIconHeight)
        }

        @JvmStatic
        fun resolveUrl(url: String?, userInfoProvider: EventRepository = ServiceLocator.eventProvider(),
                       isJsdk: Boolean = false): String {
            // Empty input gives an empty string, which the other branches never return for a
            // non-empty url except when no event is set.
            if (url == null || url.isEmpty()) {
                return ""
            }

            // With an event present, its nodeUrl must be non-null; a null nodeUrl throws here
            // before any branch is taken.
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

            // Empty segments from leading, trailing or doubled slashes are dropped. "logo.png" has
            // one segment and is returned as is; "media/123/icon.png" yields "123" and "icon.png".
            val separatedUrlParts = url.split("/")
            val urlPartsWithoutEmptySegments = separatedUrlParts.filter { it.isNotEmpty() }
            if (urlPartsWithoutEmptySegments.isEmpty() || urlPartsWithoutEmptySegments.size < 2) {
                return url
            }

            // The second-to-last segment, found by counting back two from the size; the size check
            // above guarantees it exists.
            val secondLastUrlPart = urlPartsWithoutEmptySegments[urlPartsWithoutEmptySegments.size - 1 - 1]
            val lastUrlPart = urlPartsWithoutEmptySegments.last()

            // Stays empty when there is no current event, so a relative address without an event
            // resolves to "".
            var resolvedUrl = ""
            if (userInfoProvider.event != null) {
                val event = userInfoProvider.event!!
                // The address is built by a class that is loaded at runtime
                if (isJsdk) {
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    try {
                        // The array positions follow the method's parameter order: nodeUrl, eid,
                        // then the second-to-last segment; the last segment is not used in this
                        // form.
                        val args = arrayOfNulls<Any>(3)
                        args[2] = secondLastUrlPart
                        args[1] = eid
                        args[0] = nodeUrl
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        // The class comes from ClassResolver.resolve with three values computed at
                        // runtime. Its three-String static method is then invoked with a null
                        // receiver, and the result is cast to String.
                        resolvedUrl = (ClassResolver.resolve(
                                (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 32,
                                ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                                .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                                .invoke(null, *args) as String
                    } catch (e: Throwable) {
                        // Method.invoke wraps an exception thrown inside the called method, so the
                        // cause is rethrown to give callers the original exception.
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
                        // The four-argument form adds the last segment after nodeUrl, eid and the
                        // second-to-last segment.
                        val args = arrayOfNulls<Any>(4)
                        args[3] = lastUrlPart
                        args[2] = secondLastUrlPart
                        args[1] = eid
                        args[0] = nodeUrl
                        val keyChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // Same lookup pattern as the other branch, with different runtime-computed
                        // arguments and a four-String static method.
                        resolvedUrl = (ClassResolver.resolve(keyChar,
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 31,
                                ViewConfiguration.getScrollDefaultDelay() shr 16) as Class<*>)
                                .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java,
                                        String::class.java, String::class.java)
                                .invoke(null, *args) as String
                    } catch (e: Throwable) {
                        // Unwraps the invocation wrapper the same way as the three-argument
                        // branch.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }

            // Either the address built by the reflective call, or "" when no event was available.
            return resolvedUrl
        }
    }

    /**
     * Callers subclass this and override the hooks from ImageLoadHooks; the loader only ever calls
     * the two handle methods below.
     */
    abstract class ImageLoadListener : ImageLoadHooks() {

        /**
         * We need to add this as an extra catch so we don't crash the app.
         */
        fun handleLoadingFailed(e: Exception?) {
            try {
                onLoadingFailed(e)
            } catch (ex: Exception) {
                LogFacade.logError(ex, "Error at processing fail of loading image")
            }

        }

        /**
         * Mirrors handleLoadingFailed: an exception from onLoadingComplete is logged and kept from
         * reaching Glide or the coroutine.
         */
        fun handleLoadingComplete(resource: Drawable?) {
            try {
                onLoadingComplete(resource)
            } catch (e: Exception) {
                LogFacade.logError(e, "Error at processing of source items")
            }

        }
    }

    // The callers name the listener in other ways too.
    abstract class LoadingListener : ImageLoadListener()
    abstract class ImageLoadingListener : ImageLoadListener()
    abstract class AppImageLoadingListener : ImageLoadListener()
    abstract class ImageLoadCallback : ImageLoadListener()
    abstract class ImageLoaderCallback : ImageLoadListener()
    abstract class ImageListener : ImageLoadListener()
    abstract class LoadListener : ImageLoadListener()
    abstract class Listener : ImageLoadListener()
    abstract class SimpleListener : ImageLoadListener()
    abstract class DrawableTarget : ImageLoadListener()
    abstract class ImageTarget : ImageLoadListener()

    /** A listener that hears of a failed load only, without its exception. */
    abstract class Callback : ImageLoadListener() {
        /**
         * Drops the exception and routes the failure to onError, which does nothing unless
         * overridden.
         */
        override fun onLoadingFailed(e: Exception?) = onError()

        open fun onError() {}
    }

    /** Glide's request callbacks with only what the loads above read: the resource, or the error. */
    private abstract class RequestListenerAdapter : RequestListener<Drawable> {
        /**
         * Single-argument forms that the anonymous listeners above implement; overload resolution
         * picks them apart from Glide's by the number of arguments.
         */
        abstract fun onResourceReady(obj: Any?): Boolean

        abstract fun onLoadFailed(e: GlideException?): Boolean

        /**
         * Glide's full callback is narrowed to the resource alone, and its Boolean result is
         * passed back to Glide unchanged.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) =
            onResourceReady(resource)

        /**
         * Keeps only the exception; the model, target and first-resource flag are discarded.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = onLoadFailed(e)
    }

    /** An image view target that hands the loaded drawable to [setBitmap]. */
    private abstract class BitmapTarget(view: ImageView) : ImageViewTarget<Drawable>(view) {
        /**
         * Implemented together with ImageViewTarget's setResource by the anonymous target in
         * loadImage, which forwards one to the other.
         */
        abstract fun setBitmap(drawable: Drawable?)
    }

}
