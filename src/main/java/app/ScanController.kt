/*
 * Runs a camera scanning screen: a controller binds a view holder over the inflated layout and
 * configures crosshairs, an optional web view and an optional QR code from the nav document's data
 * source. `setupViews` reads the data source and changes the views held by `ScanViewHolder`.
 * `CameraStartTask` tears down and recreates the camera preview, sizes it from the measured camera
 * container, then attaches it with a circular reveal. `onAppear` and `onDisappear` hand the
 * document's lifecycle scripts to the web view. Before `getViewHolder` returns the holder, it
 * resolves classes and fields by reflection, reads or recomputes a pair of int arrays and compares
 * their first elements.
 */
package app

import o.ServiceLocator
import o.BackgroundTask
import o.DocNavView
import o.LogFacade
import o.DeviceUtils
import com.prirero.android.helpers.ThemeHelper
import common.ViewUtils.Localizer

import o.TemplateRenderer
import o.CrosshairsView
import o.ConnectivityViewCache
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.prirero.android.fragments.ActivateScanFragment
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R

import java.util.HashMap
import java.util.concurrent.TimeUnit

class ScanController(fragment: ScanNavFragment, doc: WebViewNavDoc, view: View) : DocNavView<WebViewNavDoc, ScanNavFragment>(fragment, doc, view) {

    /**
     * Typed as `ScanViewHolder` so the scan-specific views are reachable; `getViewHolder` hands
     * out this same instance after its check.
     */
    protected var viewHolder: ScanViewHolder
    /**
     * The fragment's activity captured at construction, so it is null if the fragment was not
     * attached yet; `CameraStartTask` dereferences it with `!!` when it builds a new preview.
     */
    protected var context: Context?
    var hideCrosshair: Boolean = false

    /**
     * Builds the holder once, so every view lookup in `ScanViewHolder` happens a single time per
     * controller.
     */
    init {
        this.viewHolder = ScanViewHolder(view)
        this.context = getFragment().activity
    }

    /**
     * Each call runs the whole reflective check in `checkedViewHolder`, including calls made from
     * the reveal runnable in `CameraStartTask`.
     */
    override fun getViewHolder(): DocNavView.ViewHolder {
        return checkedViewHolder()
    }

    // Verifies values stored through reflection before handing out the view holder
    private fun checkedViewHolder(): ScanViewHolder {
        // Chooses between two paths: reusing values already stored in a static field, or computing
        // them again and storing them along with a new stamp.
        var upToDate = false
        try {
            val length = PointF.length(0.0f, 0.0f)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // The three arguments are computed from platform calls on zero or empty inputs; for
            // example, `PointF.length(0, 0)` is 0, which makes the first argument 16.
            val holderClass = ClassResolver.resolve(16 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 11525).toChar(),
                    77 - KeyEvent.getDeadChar(0, 0)) as Class<*>
            val b = NAME_BYTES[6]
            // A stored stamp of -1 leaves `upToDate` false, so the values are always recomputed on
            // that path.
            val stamp = holderClass.getField(decodeName(b, b, NAME_BYTES[18].toInt())).getLong(null)
            if (stamp != -1L) {
                // The stored stamp plus 1986 sets a window: with a stamp of 1000, stored values
                // count as current while the reflected long method returns at most 2986.
                val limit = stamp + 1986L
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), Color.red(0), TextUtils.getOffsetBefore("", 0).toChar(), charArrayOf(), charArrayOf(), className)
                val targetClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), -1424876557 - TextUtils.getCapsMode("", 0, 0), (Gravity.getAbsoluteGravity(0, 0) + 11429).toChar(), charArrayOf(), charArrayOf(), methodName)
                upToDate = limit >= (targetClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure while checking the stamp is replaced by a bare
            // `RuntimeException` that carries no cause.
            throw RuntimeException()
        }

        val values: Array<*>
        if (upToDate) {
            val holderClass = ClassResolver.resolve(Color.alpha(0) + 16,
                    (Color.argb(0, 0, 0, 0) + 11524).toChar(), TextUtils.getOffsetAfter("", 0) + 77) as Class<*>
            val bytes = NAME_BYTES
            val b = bytes[18]
            values = holderClass.getField(decodeName(b, b, bytes[6].toInt())).get(null) as Array<*>
        } else {
            // The recompute path first needs a `Context`, which it gets from a static no-argument
            // method of a reflectively loaded class; it then moves to that context's application
            // context.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), -1 - TextUtils.indexOf("", '0', 0), (44248 - (Process.myPid() shr 22)).toChar(), charArrayOf(), charArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val indexOf = TextUtils.indexOf("", "", 0)
            val maxVolume = AudioTrack.getMaxVolume()
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), indexOf, ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 4541).toChar(), charArrayOf(), charArrayOf(), contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context nothing is compared, and the holder is returned as it is.
            if (context == null) {
                return viewHolder
            }

            // The checksum comes from a static method that takes one `Any` argument and receives
            // this controller.
            val checksum = try {
                val args = arrayOf<Any?>(this)
                val b = (-classNameBytes[5]).toByte()
                val checkClassName = arrayOfNulls<Any>(1)
                decodeClassName(b.toInt(), b.toShort(), (b - 1).toByte().toShort(), checkClassName)
                val checkClass = Class.forName(checkClassName[0] as String)
                val b2 = (classNameBytes[5] + 1).toByte()
                val checkMethodName = arrayOfNulls<Any>(1)
                decodeClassName(b2.toInt(), b2.toShort(), b2.toShort(), checkMethodName)
                checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception, so the cause is rethrown when
                // there is one, and the callee's own exception reaches the caller.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // The values come from a static method taking a `Context` and an `int`, called with
            // the application context and the checksum; the result is read as an array.
            values = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = checksum
                args[0] = context
                val holderClass = ClassResolver.resolve(16 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        (Drawable.resolveOpacity(0, 0) + 11524).toChar(), MotionEvent.axisFromString("") + 78) as Class<*>
                val b = NAME_BYTES[18]
                holderClass.getMethod(decodeName(b, b, NAME_BYTES[6].toInt()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val capsMode = TextUtils.getCapsMode("", 0, 0) + 16
            val minVolume = AudioTrack.getMinVolume()
            val valuesClass = ClassResolver.resolve(capsMode,
                    ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 11524).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 77) as Class<*>
            val bytes = NAME_BYTES
            val b = bytes[18]
            // Storing the array in a static field lets later calls take the reuse path while the
            // stamp window holds.
            valuesClass.getField(decodeName(b, b, bytes[6].toInt())).set(null, values)

            // Takes a fresh stamp from the same no-argument long method compared at the top of
            // this function, then stores it, so the window starts again from this value.
            val stamp: Long = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                val offset = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val seed = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), offset, seed, charArrayOf(), charArrayOf(), className)
                val targetClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), -1424876557 - (Process.myTid() shr 22), (11429 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(), charArrayOf(), charArrayOf(), methodName)
                targetClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(15 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (Color.blue(0) + 11524).toChar(), 76 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>
            val stampBytes = NAME_BYTES
            val b1 = stampBytes[6]
            stampClass.getField(decodeName(b1, b1, stampBytes[18].toInt())).set(null, stamp)
        }

        // The values array must hold at least two `IntArray`s; only element 0 of each is compared.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch the code builds an `IntegrityViolation`, then indexes an array sized
            // by `actual`. The product of two consecutive ints is even, so the index is always -1;
            // for example, actual 3 gives 3*2%2-1 = -1. The indexing therefore throws before any
            // toast appears.
            IntegrityViolation(actual, expected, 4)
            val crash = IntArray(actual)
            val last = actual - 1
            crash[last] = 1
            Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
        }
        return viewHolder
    }

    /**
     * An activation fragment only gets its translated scan text; crosshairs, the web view and the
     * QR code are left as the layout defines them.
     */
    public override fun setupViews() {
        if (getFragment() is ActivateScanFragment) {
            this.viewHolder.scanText?.setText(Localizer.translate("instantiation.scan.text"))
            return
        }

        val clientConfig = navDoc.getDataSource()
        // `hide_crosshair` is read through `CouchTyper.asBoolean`, and null counts as false. The
        // flag is kept because `resetState` must hide the crosshairs again every time the camera
        // restarts.
        if (clientConfig != null && clientConfig.camera != null) {
            val crosshair = CouchTyper.asBoolean(clientConfig.camera.get("hide_crosshair"))
            this.hideCrosshair = crosshair != null && crosshair
            if (this.hideCrosshair) {
                // Hide crosshair
                this.viewHolder.crosshairs.setVisibility(View.GONE)
            }
        }

        // WEBVIEW IN CAMERA
        run webview@{
            if (getFragment() !is ActivateScanFragment) {
                val data = navDoc.getDataSource()
                if (data != null && data.hasWebview()) {
                    // These values fill in the templates in the web view source and in every
                    // header key and value.
                    val RenderValues = RenderValues()
                    var html = data.webviewSource
                    html = TemplateRenderer.render(html, RenderValues)

                    var webviewHeaders: HashMap<String, String>? = null
                    val source = data.webviewHeaders

                    if (source != null) {
                        // Keys and values are both rendered; each value goes through a string
                        // template first, so non-string values become text before rendering.
                        webviewHeaders = HashMap(source.size)

                        for ((key, value) in source) {
                            webviewHeaders[TemplateRenderer.render(key, RenderValues)] = TemplateRenderer.render("$value", RenderValues)
                        }
                    }

                    // If obtaining the web view throws, only the labelled block is left, so the QR
                    // code setup below still runs and the web view container keeps its layout
                    // state.
                    try {
                        val onloadValue = webViewCache.obtainWebView(
                                getFragment().activity,
                                html,
                                webviewHeaders,
                                navDoc.isNoCache(),
                                R.id.scan_webview_container)
                        this.viewHolder.webView = onloadValue
                    } catch (e: RuntimeException) {
                        return@webview
                    }

                    // A phone-specific height wins; the generic height is used only when the phone
                    // one is null.
                    var heightStr = data.webviewHeightPhone
                    if (heightStr == null) {
                        heightStr = data.webviewHeight
                    }

                    if (heightStr != null) {
                        heightStr = heightStr!!.trim { it <= ' ' }
                        // Example: " 120dp " is trimmed to "120dp", 120 is parsed and converted to
                        // pixels. Text that is not numeric parses to null and leaves the height
                        // unchanged, and suffixes other than "dp" or "%" are ignored.
                        if (heightStr!!.endsWith("dp")) {
                            val s = heightStr!!.substring(0, heightStr!!.length - 2)
                            val height = CouchTyper.asFloat(s)
                            if (height != null) {
                                val heightPx = DeviceUtils.dpToPx(height!!.toFloat())
                                val params = this.viewHolder.webViewContainer.getLayoutParams()
                                params.height = heightPx.toInt()
                                this.viewHolder.webViewContainer.setLayoutParams(params)
                            }
                        } else if (heightStr!!.endsWith("%")) {
                            val s = heightStr!!.substring(0, heightStr!!.length - 1)
                            val percent = CouchTyper.asFloat(s)
                            if (percent != null) {
                                ViewSizeHelper.doOnWidth(this.viewHolder.container) { width ->
                                    val field = (width * (percent!!.toFloat() / 100.0f)).toInt()
                                    val params = this@ScanController.viewHolder.webViewContainer.getLayoutParams()
                                    params.height = field
                                    this@ScanController.viewHolder.webViewContainer.setLayoutParams(params)
                                }
                            }
                        }
                    }

                    // Removing and re-adding the container makes it the root's last child, and its
                    // alignment rule moves from the top of the parent to the bottom.
                    val string = data.webviewPosition
                    if (string != null && string.equals("bottom", ignoreCase = true)) {
                        var group = this.viewHolder.root as ViewGroup
                        group.removeView(this.viewHolder.webViewContainer)
                        group = this.viewHolder.root as ViewGroup
                        group.addView(this.viewHolder.webViewContainer)
                        // The cast requires the container's layout params to be `RelativeLayout`
                        // params.
                        val layoutParams = this.viewHolder.webViewContainer.getLayoutParams() as RelativeLayout.LayoutParams
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        this.viewHolder.webViewContainer.setLayoutParams(layoutParams)
                    }

                    // If `scroll_enabled` is missing or false, scroll bars are turned off and move
                    // events are consumed, so the web view stays still.
                    val target = navDoc.getDataSource().webview.get("scroll_enabled")
                    if (target == null || !CouchTyper.asBoolean(target, false)) {
                        this.viewHolder.webView!!.setVerticalScrollBarEnabled(false)
                        this.viewHolder.webView!!.setHorizontalScrollBarEnabled(false)
                        this.viewHolder.webView!!.setOnTouchListener(ontouch())
                    }

                    // The web view is attached only after height, position and scrolling are set,
                    // and only then is the container made visible.
                    this.viewHolder.webViewContainer.addView(this.viewHolder.webView)
                    this.viewHolder.webViewContainer.setVisibility(View.VISIBLE)
                } else {
                    this.viewHolder.webViewContainer.setVisibility(View.GONE)
                }
            }
        }

        // QR CODE
        val data = navDoc.getDataSource()
        // The click listeners that open and close the full-screen QR code are attached only on
        // devices that support that screen; the QR image is loaded by the task in either case.
        if (data != null && data.hasQRCode()) {
            if (DeviceUtils.supportsQrCodeScreen(getFragment().activity)) {
                this.viewHolder.qrCodeImage.setOnClickListener(QrCodeClickListener(this))
                this.viewHolder.qrCodeScreenImage.setOnClickListener(QrCodeScreenClickListener(this))
            }

            // The task receives this controller and the data source.
            val task = QrLoadTask(this, data)
            task.execute()
        } else {
            this.viewHolder.qrContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Keeps the base theming, then logs that this controller is not expected to be themed.
     */
    override fun applyTheme() {
        super.applyTheme()
        LogFacade.log(DocNavView.TAG, "Trying to use theming, but expected no theming for : " + javaClass.simpleName)
    }

    override fun clearReferences() {
        super.clearReferences()
    }

    /**
     * Restarts the camera. `onPreExecute` releases any old preview and builds a fresh one,
     * `doInBackground` opens the camera and picks a preview size, and `onSuccess` attaches and
     * reveals the preview.
     */
    inner class CameraStartTask : BackgroundTask() {

        /**
         * Still null in `onSuccess` means no size was obtained, and the user sees a "try again"
         * toast instead of a preview.
         */
        private var previewSize: Camera.Size? = null

        override fun onPreExecute() {
            // The old preview is hidden with an animation and its camera is released before it is
            // replaced, so two previews never hold the camera.
            if (this@ScanController.viewHolder.cameraPreview != null) {
                this@ScanController.hideWithCircularReveal(this@ScanController.viewHolder.cameraPreview)
                this@ScanController.stopCamera()
            }

            this@ScanController.resetState()

            // A new preview is created only when the camera container exists, yet `doInBackground`
            // dereferences it with `!!`.
            if (this@ScanController.viewHolder.cameraContainer != null) {
                this@ScanController.viewHolder.cameraContainer.removeView(this@ScanController.viewHolder.cameraPreview)
                this@ScanController.viewHolder.cameraPreview = CameraPreviewView(this@ScanController.context!!, null)
                this@ScanController.viewHolder.cameraPreview!!.setLayoutParams(ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }

        /**
         * Opens the camera at the index the new preview was given.
         */
        override fun doInBackground() {
            val preview = this@ScanController.viewHolder.cameraPreview!!
            preview.open(preview.cameraIndex)
            // The size is derived from the container's measured width and height, so the container
            // must already have been laid out.
            this.previewSize = this@ScanController.viewHolder.cameraPreview!!.previewSize(this@ScanController.viewHolder.cameraContainer.measuredWidth, this@ScanController.viewHolder.cameraContainer.measuredHeight)
            // Sends message 1 to the fragment's handler that reschedules preview work.
            this@ScanController.getNavFragment().reschedulePreviewHandler.sendEmptyMessage(1)
        }

        override fun onSuccess() {
            // A null activity means the fragment has detached, so no views are touched.
            if (this@ScanController.getFragment().activity == null) {
                return
            }

            // Without a preview size the preview is not attached at all.
            if (this.previewSize == null) {
                Toast.makeText(this@ScanController.context, "Impossible to open the camera, please try again!", Toast.LENGTH_SHORT).show()
                return
            }

            // The preview takes exactly the chosen camera size, not the container's size.
            val layoutParams = RelativeLayout.LayoutParams(this.previewSize!!.width, this.previewSize!!.height)

            this@ScanController.viewHolder.cameraPreview!!.setLayoutParams(layoutParams)
            // INVISIBLE rather than GONE, so the preview is laid out and has bounds when the
            // reveal runs 100 ms later.
            this@ScanController.viewHolder.cameraPreview!!.setVisibility(View.INVISIBLE)
            if (this@ScanController.viewHolder.cameraPreview!!.getParent() != null) {
                (this@ScanController.viewHolder.cameraPreview!!.getParent() as ViewGroup).removeView(this@ScanController.viewHolder.cameraPreview)
            }
            // Index 0 puts the preview beneath the container's other children.
            this@ScanController.viewHolder.cameraContainer.addView(this@ScanController.viewHolder.cameraPreview, 0)

            this@ScanController.viewHolder.cameraPreview!!.postDelayed(object : Runnable {
                override fun run() {
                    // This goes through `getViewHolder`, so the reflective check runs again here.
                    if (this@ScanController.getViewHolder().progressBar != null) {
                        this@ScanController.getViewHolder().progressBar.setVisibility(View.GONE)
                    }
                    this@ScanController.showWithCircularReveal(this@ScanController.viewHolder.cameraPreview)
                }
            }, 100)
        }
    }

    /**
     * Turns JavaScript on and hands the document's load and appear scripts to the web view;
     * screens without a web view do nothing.
     */
    fun onAppear() {
        if (this.viewHolder.webView == null) {
            return
        }

        this.viewHolder.webView!!.getSettings().setJavaScriptEnabled(true)

        val onLoad = navDoc.getOnLoadJs()
        val willAppear = navDoc.getWillAppearJs()
        val didAppear = navDoc.getDidAppearJs()

        this.viewHolder.webView!!.setOnLoadJs(onLoad)
        this.viewHolder.webView!!.setWillAppearJs(willAppear)
        this.viewHolder.webView!!.setDidAppearJs(didAppear)

        // When the page has already loaded, the appear scripts run at once.
        if (this.viewHolder.webView!!.isLoaded()) {
            this.viewHolder.webView!!.runAppearJs()
        }
    }

    /**
     * Turns JavaScript off and then evaluates whichever disappear scripts the document defines,
     * will-disappear first.
     */
    fun onDisappear() {
        if (this.viewHolder.webView == null) {
            return
        }

        this.viewHolder.webView!!.getSettings().setJavaScriptEnabled(false)

        val willDisappear = navDoc.getWillDisappearJs()
        val didDisappear = navDoc.getDidDisappearJs()

        // Each script is evaluated only when it is non-null.
        if (willDisappear != null) {
            this.viewHolder.webView!!.evaluateJs(willDisappear)
        }
        if (didDisappear != null) {
            this.viewHolder.webView!!.evaluateJs(didDisappear)
        }
    }

    // Swallows move events, so a web view that may not scroll keeps still under the finger
    private fun ontouch() = View.OnTouchListener { _, event -> isMoveEvent(event) }

    /** Clears what the last scan left on the crosshairs (a highlight), before the camera starts again. */
    fun resetState() {
        // Drops any pending delayed reset from `highlightCrosshairs` before sending an immediate
        // one, so a stale timer cannot fire later.
        val crosshairs = this.viewHolder.crosshairs
        crosshairs.resetHandler.removeMessages(0)
        crosshairs.resetHandler.sendEmptyMessage(0)
        crosshairs.setVisibility(if (this.hideCrosshair) View.GONE else View.VISIBLE)
    }

    /** The side, in pixels, of the QR code image: the screen's width. */
    internal fun qrCodeSize(): Int {
        // Based on `widthPixels`, so the size follows the current orientation.
        return this.viewHolder.root.resources.displayMetrics.widthPixels
    }

    /** Shows [bitmap] as the QR code, small and full screen; without one, the QR code is hidden. */
    internal fun setQrCode(bitmap: Bitmap?) {
        // A null bitmap hides the whole small QR container.
        if (bitmap == null) {
            this.viewHolder.qrContainer.setVisibility(View.GONE)
            return
        }
        this.viewHolder.qrCodeImage.setImageBitmap(bitmap)
        this.viewHolder.qrCodeScreenImage.setImageBitmap(bitmap)
        this.viewHolder.qrContainer.setVisibility(View.VISIBLE)
    }

    fun hideCrosshairs() {
        this.viewHolder.crosshairs.setVisibility(View.GONE)
    }

    fun showCrosshairs() {
        this.viewHolder.crosshairs.setVisibility(View.VISIBLE)
    }

    /**
     * An unparsable color falls back to green and the duration to 5 seconds. For example, a
     * duration of "3" schedules the reset after 3000 ms, unless `resetState` cancels it first.
     */
    fun highlightCrosshairs(color: String?, duration: Any?) {
        val colorValue = ThemeHelper.getInstance().parseColor(color, Color.GREEN)
        val valueOrDefault = CouchTyper.asLong(duration, 5L)

        val show = this.viewHolder.crosshairs
        show.paint.setColor(colorValue)
        show.invalidate()
        // Message 0 on the reset handler clears the highlight; `resetState` removes the same
        // message.
        show.resetHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(valueOrDefault))
    }

    /**
     * The title and message go through `translate`, while the button text is read straight from
     * the translations service.
     */
    fun showNoCameraDialog() {
        val api = ServiceLocator.getTranslations()

        val title = translate("camera.required")
        val message = translate("camera.scan_requires_camera")
        val ok = api.get("general.ok")

        val dialog = AlertDialogFragment()
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setSingleButton(ok)
        dialog.show(getFragmentManager(), "nocamera")
    }

    /**
     * Releasing is skipped when no preview exists yet.
     */
    fun stopCamera() {
        if (this.viewHolder.cameraPreview == null) {
            return
        }
        this.viewHolder.cameraPreview!!.release()
    }

    fun getWebView(): CustomWebView? {
        return this.viewHolder.webView
    }

    fun setOneShotPreviewCallback(cb: Camera.PreviewCallback?) {
        if (this.viewHolder.cameraPreview != null) {
            this.viewHolder.cameraPreview!!.setOneShotPreviewCallback(cb)
        }
    }

    fun setCameraVisible(show: Boolean) {
        this.viewHolder.cameraContainer.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun setOnUrlRequestedListener(listener: CustomWebView.OnUrlRequestedListener?) {
        if (this.viewHolder.webView != null) {
            this.viewHolder.webView!!.setOnUrlRequestedListener(listener)
        }
    }

    fun activateWebView() {
        if (this.viewHolder.webView != null) {
            this.viewHolder.webView!!.setActive(true)
        }
    }

    fun deactivateWebView() {
        if (this.viewHolder.webView != null) {
            this.viewHolder.webView!!.setActive(false)
        }
    }

    /**
     * Flips the camera container between shown and gone, but shows the full-screen QR container in
     * both cases; `hideQrCodeScreen` restores the camera.
     */
    internal fun toggleQrCodeScreen() {
        val showing = this.viewHolder.cameraContainer.getVisibility() == View.GONE
        this.viewHolder.cameraContainer.setVisibility(if (showing) View.VISIBLE else View.GONE)
        this.viewHolder.qrContainerScreen.setVisibility(View.VISIBLE)
    }

    /**
     * The reveal circle shrinks from the larger side of the view down to 0 over 600 ms.
     */
    private fun hideWithCircularReveal(view: View?) {
        if (view != null) {
            val listener = o.HideOnEndListener(view)
            try {
                val animator = ViewAnimationUtils.createCircularReveal(view,
                        (view.left + view.right) / 2, (view.top + view.bottom) / 2,
                        Math.max(view.width, view.height).toFloat(), 0.0f)
                animator.setDuration(600L)
                animator.setInterpolator(AccelerateDecelerateInterpolator())
                animator.addListener(listener)
                animator.start()
            } catch (e: IllegalStateException) {
                LogFacade.log(DocNavView.TAG, "Unable to start animation", e)
            }
        }
    }

    private fun showWithCircularReveal(view: View?) {
        if (view != null) {
            try {
                val centerX = (view.left + view.right) / 2
                val centerY = (view.top + view.bottom) / 2
                val max = Math.max(view.width, view.height)
                val listener = CircularRevealShowListener(view)
                // The view is animated only while it is attached; otherwise it is simply made
                // visible, because a detached view cannot run a reveal.
                if (view.isAttachedToWindow) {
                    val animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0f, max.toFloat())
                    animator.setDuration(400L)
                    animator.setInterpolator(AccelerateDecelerateInterpolator())
                    animator.addListener(listener)
                    animator.start()
                    return
                }
                // Reached only for detached views.
                view.setVisibility(View.VISIBLE)
            } catch (e: IllegalStateException) {
                LogFacade.log(DocNavView.TAG, "Unable to start animation", e)
            }
        }
    }

    internal fun hideQrCodeScreen() {
        this.viewHolder.cameraContainer.setVisibility(View.VISIBLE)
        this.viewHolder.qrContainerScreen.setVisibility(View.GONE)
    }

    /**
     * Looks up the fixed views once. `cameraPreview` and `webView` start as null and are filled in
     * later by `CameraStartTask` and `setupViews`.
     */
    class ScanViewHolder(view: View) : DocNavView.ViewHolder(view) {
        /**
         * Replaced on every camera restart; the old instance is removed from the container first.
         */
        var cameraPreview: CameraPreviewView? = null
        val scanText: TextView?
        val qrCodeImage: ImageView
        val qrCodeScreenImage: ImageView
        val crosshairs: CrosshairsView
        val webViewContainer: ViewGroup
        val cameraContainer: ViewGroup
        val root: View
        val container: ViewGroup
        val qrContainer: ViewGroup
        val qrContainerScreen: ViewGroup
        var webView: CustomWebView? = null

        init {
            this.container = view.findViewById(R.id.container)
            this.cameraContainer = view.findViewById(R.id.camera_container)
            this.crosshairs = view.findViewById(R.id.camera_crosshairs)
            this.root = view
            this.qrCodeImage = view.findViewById(R.id.image_qr_code)
            this.qrCodeScreenImage = view.findViewById(R.id.image_qr_code_screen)
            this.qrContainer = view.findViewById(R.id.qr_container)
            this.qrContainerScreen = view.findViewById(R.id.qr_container_screen)
            this.webViewContainer = view.findViewById(R.id.scan_webview_container)
            this.scanText = view.findViewById(R.id.scan_text)
        }
    }

    companion object {

        /**
         * These keys are all zero until the companion's init block calls `initDecodeKeys`.
         */
        private var decodeIntKey: Int = 0
        private var decodeCharKey: Char = '\u0000'
        private var decodeLongKey: Long = 0L

        /**
         * Exposed as a static Java field so reflective and Java callers can read it directly.
         */
        @JvmField
        val NAME_BYTES: ByteArray = byteArrayOf()
        const val NAME_SEED = 245
        private var classNameBytes: ByteArray = byteArrayOf()
        const val CLASS_SEED = 23

        /**
         * Runs before `webViewCache` is initialised, because companion initialisers run in
         * declaration order.
         */
        init {
            initDecodeKeys()
        }

        private val webViewCache: ConnectivityViewCache = ConnectivityViewCache.getInstance()

        @JvmStatic
        fun isMoveEvent(event: MotionEvent): Boolean {
            return event.action == MotionEvent.ACTION_MOVE
        }

        // Decodes an obfuscated string into out[0]
        private fun decodeChars(key: CharArray, offset: Int, seed: Char, mask: CharArray, data: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            val masks = mask.clone()
            val keys = key.clone()
            // The seed is XORed into the first mask slot and the offset is added to key slot 2, so
            // the same data decodes differently for different arguments.
            masks[0] = (seed.code xor masks[0].code).toChar()
            keys[2] = (keys[2].code + offset.toChar().code).toChar()
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val keyIndex = (state.index + 2) % 4
                val maskIndex = (state.index + 3) % 4
                // Each step takes mask slot index%4 times 32718 plus key slot (index+2)%4: the
                // remainder mod 65535 becomes the new mask in slot (index+3)%4, and the quotient
                // goes into the key at that slot.
                state.current = ((masks[state.index % 4].code * 32718 + keys[keyIndex].code) % 65535).toChar()
                keys[maskIndex] = ((masks[maskIndex].code * 32718 + keys[keyIndex].code) / 65535).toChar()
                masks[maskIndex] = state.current
                val position = state.index
                val encoded = data[state.index]
                result[position] = (masks[maskIndex].code.toLong() xor encoded.code.toLong() xor
                        (decodeLongKey xor 0x7d6dc43945f51dceL) xor
                        (decodeIntKey.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong() xor
                        (decodeCharKey.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // Decodes an obfuscated member name from NAME_BYTES
        private fun decodeName(b: Byte, b1: Byte, i: Int): String {
            // The start index is 30 - b*27 and is incremented before the first read; the result
            // has i*3+28 characters (28 when i is 0) and starts at b1*17+65.
            var index = 30 - b * 27
            val length = i * 3 + 28
            var value = b1 * 17 + 65
            val bytes = NAME_BYTES
            val result = ByteArray(length)
            var position: Int
            if (bytes == null) {
                position = 0
                value = length + index + 2
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                index++
                if (next == length) {
                    // Each later character is the previous value plus the next byte plus 2,
                    // truncated to a byte and read as ISO-8859-1.
                    return String(result, Charsets.ISO_8859_1)
                }
                val b2 = bytes[index]
                position = next
                value = value + b2 + 2
            }
        }

        // Decodes an obfuscated class or method name from classNameBytes into out[0]
        private fun decodeClassName(i: Int, s: Short, s1: Short, out: Array<Any?>) {
            // The result has 16 - s1*4 characters (16 when s1 is 0); the first is i+105, and each
            // next one adds `bytes[index]` plus 2, starting at index s*15+4.
            val length = 16 - s1 * 4
            var value = i + 105
            var index = s * 15 + 4
            val bytes = classNameBytes
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                value = value + last + 2
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + bytes[index] + 2
                index++
            }
        }

        /**
         * Sets the three keys that `decodeChars` XORs into every character; until it runs,
         * decoding uses zero keys.
         */
        internal fun initDecodeKeys() {
            decodeCharKey = '\u1dce'
            decodeLongKey = 9038095777468325326L
            decodeIntKey = 959237436
        }
    }
}
