/*
 * Hosts a legacy android.hardware.Camera preview in a SurfaceView and keeps the camera, the
 * surface holder and the preview callback in step as each appears. open attaches the callbacks and
 * any holder already known, and surfaceCreated binds a camera that is already open. surfaceChanged
 * stops the preview, applies focus, flash, size and rotation, then restarts it. It applies a
 * preview size only if previewSize ran first, since that call stores the chosen dimensions. Camera
 * errors release the camera, after which open must be called again; ItemScroller separately
 * declares what a scrolling list must expose for offset queries and snapping.
 */
package app

import o.LogFacade
import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.gestures.ScrollScope
import java.io.IOException

/**
 * Preview display expects a [SurfaceView] instance as a valid render target.
 */
@Suppress("deprecation")
class CameraPreviewView(context: Context, set: AttributeSet?) : SurfaceView(context, set), SurfaceHolder.Callback, Camera.ErrorCallback {

    /**
     * Index read by orientation() and surfaceChanged; exposed as a plain Java field as well as
     * through setCameraIndex.
     */
    @JvmField
    var cameraIndex = 0
    /**
     * Holds a Camera.Parameters flash constant from setFlashMode; surfaceChanged applies it only
     * if the camera lists it as supported.
     */
    private var flashMode: String = "auto"
    /**
     * Set by previewSize to the chosen camera size; surfaceChanged applies it only when both this
     * and previewHeight are non-null.
     */
    private var previewWidth: Int? = null
    private var previewHeight: Int? = null
    private var activity: Activity? = null

    /**
     * Kept so that a camera opened after the surface exists can still be bound to it in open.
     */
    private var holder: SurfaceHolder? = null
    private var camera: Camera? = null
    private var previewCallback: Camera.PreviewCallback? = null
    /**
     * True after release() and reset by open; guards stopPreview, surfaceCreated and
     * setOneShotPreviewCallback.
     */
    private var released = false
    /**
     * Only setTorchMode writes this and it only ever sets true, so once on the torch stays
     * requested.
     */
    private var torchEnabled: Boolean = false

    init {
        // A context that is not an Activity throws ClassCastException here; the Activity is needed
        // for display rotation.
        activity = context as Activity
        getHolder().addCallback(this)
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (surfaceHolder.surface == null) {
            return
        }

        // Without an open camera the whole reconfiguration is skipped.
        camera?.apply {
            // stop preview before making changes
            if (!released)
                // Parameters and display orientation are changed with the preview stopped and
                // restarted at the end.
                camera!!.stopPreview()

            // adjust camera parameters
            try {
                val parameters: Camera.Parameters = camera!!.parameters

                // auto focus
                try {
                    val focusModes = parameters.supportedFocusModes
                    // Preference order is continuous picture, then macro, then auto; if none is
                    // listed the current focus mode is kept.
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                    }
                } catch (e: Exception) {
                    LogFacade.warning("Unable to set Auto Focus", e)
                }

                try {
                    val supportedFlashModes = parameters.supportedFlashModes
                    // Torch takes priority when requested and supported; otherwise the stored
                    // flashMode is used only if it is listed.
                    if (torchEnabled && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    } else if (supportedFlashModes.contains(flashMode)) {
                        parameters.flashMode = flashMode
                    }
                } catch (e: Exception) {
                    LogFacade.warning("Unable to set flash mode: ${e.message}")
                }

                // set stored photo size
                if (previewWidth != null && previewHeight != null) {
                    try {
                        // set preview before setting photo dimensions
                        parameters.setPreviewSize(previewWidth!!, previewHeight!!)
                        // Pictures use the same dimensions; previewSize only picks preview sizes
                        // that also appear among picture sizes.
                        parameters.setPictureSize(previewWidth!!, previewHeight!!)
                    } catch (e: Exception) {
                        LogFacade.warning("Unable to apply camera photo size", e)
                    }
                }

                // Edits reach the camera only through this assignment; an exception anywhere above
                // it skips applying all of them.
                camera!!.parameters = parameters
            } catch (e: Exception) {
                LogFacade.error("Unable to setCameraParameters.", e)
            }

            // set display orientation
            try {
                camera!!.setDisplayOrientation(orientation())
            } catch (e: Exception) {
                LogFacade.warning("Unable to set display orientation: $e")
            }

            // resume camera preview
            setHolder(surfaceHolder)
            // Re-arms the one-shot callback, which fires for a single frame, each time the surface
            // changes.
            this@CameraPreviewView.setOneShotPreviewCallback(previewCallback)
            try {
                if (camera == null) {
                    open(cameraIndex)
                }
                camera!!.startPreview()
            } catch (e: Exception) {
                LogFacade.warning("Unable to start camera preview!", e)
            }
        }
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        holder = surfaceHolder
        // With no camera yet, open binds the stored holder later.
        if (camera == null || released) return
        // bind the surface
        try {
            camera!!.setPreviewDisplay(surfaceHolder)
            setOneShotPreviewCallback(previewCallback)
        } catch (e: IOException) {
            LogFacade.error("Unable to start display", e)
        }
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // resolveSize honours exact and at-most specs from the parent and falls back to the
        // suggested minimum otherwise.
        val height = View.resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = View.resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Converts display rotation into camera display orientation. Back camera with sensor
     * orientation 90 at rotation 0 gives (90-0+360)%360 = 90; front camera with 270 at rotation 90
     * gives (270+90)%360 = 0, then (360-0)%360 = 0.
     */
    private fun orientation(): Int {
        val info: Camera.CameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, info)
        val rotation: Int = activity!!.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        var result = 0


        // Facing value 1 is the front camera; the result is negated modulo 360 to compensate for
        // its mirrored preview.
        if (info.facing == 1) {
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360
        } else {
            result = (info.orientation - degrees + 360) % 360
        }
        return result
    }

    /**
     * Attempt to open a new instance of the camera object with an associated holder.
     *
     * @param cameraIndex the index of the camera to open.
     * @throws Exception when a camera cannot be opened.
     */
    @Throws(Exception::class)
    fun open(cameraIndex: Int): Camera {
        val opened = Camera.open(cameraIndex) ?: throw Exception("Camera not open")
        camera = opened
        // Registers a continuous preview callback, separate from the one-shot callback set in
        // surfaceChanged.
        opened.setPreviewCallback(previewCallback)
        opened.setErrorCallback(this)
        if (holder != null) opened.setPreviewDisplay(holder)
        released = false
        return opened
    }

    override fun onError(error: Int, camera: Camera) {
        // Any camera error releases it; nothing reopens it here.
        release()
    }

    /**
     * Release the camera instance.
     */
    fun release() {
        // A second call is a no-op because camera is already null.
        if (camera == null) return
        // The callback is cleared before release so no frame is delivered during teardown.
        camera!!.setPreviewCallback(null)
        camera!!.release()
        camera = null
        released = true
    }

    fun setFlashMode(mode: String?) {
        if (mode == null) return
        // Only "auto", "on" and "off" are accepted; any other string keeps the previous mode.
        when (mode) {
            "auto" -> {
                flashMode = Camera.Parameters.FLASH_MODE_AUTO
            }
            "on" -> {
                flashMode = Camera.Parameters.FLASH_MODE_ON
            }
            "off" -> {
                flashMode = Camera.Parameters.FLASH_MODE_OFF
            }
            else -> return
        }
    }

    fun setPreviewCallback(callback: Camera.PreviewCallback?) {
        // Stored only; it takes effect on the next open or surfaceChanged.
        previewCallback = callback
    }

    fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) {
        // When no camera is open the callback is not even stored.
        if (camera == null || released) return
        previewCallback = callback
        camera!!.setOneShotPreviewCallback(callback)
    }

    fun setTorchMode(mode: String?) {
        if (mode == null) return
        // Only "on" changes state; other values leave torchEnabled as it was.
        if (mode == "on") torchEnabled = true
    }

    fun setCameraIndex(cameraIndex: Int) {
        this.cameraIndex = cameraIndex
    }

    /**
     * Picks a camera size at least as large as the requested view that is also a picture size,
     * stores it, then returns it rescaled to the view's aspect. Example: request 800x600 at
     * rotation 0 with chosen 1920x1080 gives width 1920*600/1080 = 1066, height 600; at rotation
     * 90 height becomes 1920*800/1080 = 1422, width 800. Returns null for zero input, no camera or
     * any failure.
     */
    fun previewSize(flutterWidth: Int, flutterHeight: Int): Camera.Size? {
        if (camera == null || flutterWidth == 0 || flutterHeight == 0) return null

        var width = flutterWidth
        var height = flutterHeight
        try {
            var bestSize: Camera.Size? = null
            val sizes = camera!!.parameters.supportedPreviewSizes

            if (sizes != null) {
                for (size: Camera.Size in sizes) {
                    // Iteration stops at the first size smaller than requested in either
                    // dimension, so only leading list entries are considered.
                    if (size.width < flutterWidth || size.height < flutterHeight) {
                        break
                    }
                    // make sure preview size supports photos as well
                    var photoSupported = false
                    for (pictureSize: Camera.Size in camera!!.parameters.supportedPictureSizes) {
                        if (size.width == pictureSize.width && size.height == pictureSize.height) {
                            photoSupported = true
                            break
                        }
                    }

                    if (photoSupported) {
                        // Later qualifying entries overwrite earlier ones, so the last acceptable
                        // size before the break wins.
                        bestSize = size
                    }
                }
                if (bestSize == null) {
                    // With no match, the first listed preview size is used even if it is not a
                    // picture size.
                    bestSize = sizes[0]
                }
            }

            if (bestSize == null) {
                throw IOException("Unable to get supported sizes from camera")
            }

            val rotation = orientation()
            if (rotation != 90 && rotation != 270) {
                width = (bestSize.width.toDouble() * height / bestSize.height).toInt()
            } else {
                height = (bestSize.width.toDouble() * width / bestSize.height).toInt()
            }
            // The camera's own dimensions are kept for surfaceChanged before the returned Size is
            // overwritten with view dimensions.
            previewWidth = bestSize.width
            previewHeight = bestSize.height
            bestSize.width = width
            bestSize.height = height
            return bestSize
        } catch (e: Exception) {
            LogFacade.warning("Unable to apply camera preview size", e)
        }
        return null
    }

    /**
     * Stores the holder even without a camera so open can bind it later; bind failures are only
     * logged.
     */
    fun setHolder(surfaceHolder: SurfaceHolder) {
        holder = surfaceHolder
        if (camera == null) return
        try {
            camera?.setPreviewDisplay(surfaceHolder)
        } catch (e: Exception) {
            LogFacade.debug("Unable to bind camera to holder")
        }
    }

    /**
     * Declares what a scrolling list must expose: item counts, visible indices and offsets,
     * density, distance to a target and snapping within a ScrollScope.
     */
    interface ItemScroller {
        fun itemCount(): Int

        fun itemOffset(index: Int): Int?

        suspend fun scroll(block: suspend ScrollScope.() -> Unit)

        fun lastVisibleIndex(): Int

        fun firstVisibleIndex(): Int

        fun density(): Density

        fun firstVisibleOffset(): Int

        fun distanceTo(index: Int, offset: Int): Float

        fun jumpThreshold(): Int

        fun snapTo(scope: ScrollScope, index: Int, offset: Int)
    }
}
