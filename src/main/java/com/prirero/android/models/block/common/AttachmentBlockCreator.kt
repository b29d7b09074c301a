/*
 * Lets the user attach one image or video to a block, shows a preview and reports the result as
 * the block's input. The block is in one of two states, picker or preview, and each state shows
 * one of two layouts. A gallery pick stores mediaUri and then chooses the image or video path by
 * MIME type. Both paths do their heavy work on Dispatchers.IO and then switch the view holder to
 * preview. The view holder keeps the chosen URIs, the thumbnail and the isVideoPost flag, which
 * bundleToRestore saves and inputValue turns into maps; the remove button clears this state and
 * returns to picker mode.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.android.gms.common.util.IOUtils
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.holcim19.R

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.ServiceLocator
import common.BitmapUtils
import support.BlockImageView
import o.MainApplication
import androidx.appcompat.app.AlertDialog
import o.LogFacade
import app.ImageLoader
import support.MediaUtils
import o.TemplateRenderer
import o.UriPathResolver
import support.VideoController
import support.VideoControllerFactory
import common.VideoPlayerView
import o.VideoMediaUtils
import support.ViewUtils

class AttachmentBlockCreator :
    NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {

    /**
     * Created only by placePreviewVideo, so it stays null for image posts and the play, pause and
     * release calls then do nothing.
     */
    private var controller: VideoController? = null

    /**
     * Kept so the finally block in showPreviewVideo can dismiss it. It stays null when no activity
     * is found, and dismissing then does nothing.
     */
    private var compressingVideoDialog: CompressingVideoDialog? = null

    /**
     * Set by a gallery pick or by a restore. The url getter falls back to it, and
     * placePreviewImage copies it into viewHolder.imageUri, so it must be set before
     * showPreviewImage finishes.
     */
    var mediaUri: Uri? = null

    fun showPreviewImage(imageUri: Uri) {
        // Any exception from decoding, path resolution, compression or caching leaves withContext
        // and arrives here. The dialog's positive button retries through
        // ImagePreviewRetryListener.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogFacade.report(throwable)
            val i18n = ServiceLocator.translations()
            AlertDialog.Builder(viewHolder.blockView.context)
                .setMessage(i18n["camera_nav.image_format_not_supported"])
                .setPositiveButton(i18n["general.try_again"], ImagePreviewRetryListener(this))
                .setNegativeButton(i18n["general.dismiss"]) { dialogInterface, which ->
                    dialogInterface.dismiss()
                }
                .show()
        }

        // The bitmap is read, compressed and saved on the IO dispatcher.
        ServiceLocator.instance.mainScope.launch(exceptionHandler) {
            // The result is the cache path of the compressed JPEG, which placePreviewImage decodes
            // again.
            val compressedImagePath = withContext(Dispatchers.IO) {
                val bitmap = BitmapUtils.decodeBitmap(MainApplication.instance.contentResolver, imageUri, true)
                // The resolved path only names the cached file; the image itself is decoded from
                // the URI.
                val path = UriPathResolver.resolver.getPath(MainApplication.instance, imageUri)
                val streamContainer = BitmapUtils.compressToJpeg(bitmap)
                val bytes = streamContainer.toByteArray()
                // The bytes were already copied out, so the stream can be closed before they are
                // saved.
                IOUtils.closeQuietly(streamContainer)

                // Get compressedImagePath
                BitmapUtils.saveToCache(bytes.inputStream(), Uri.parse(path).lastPathSegment.orEmpty())
            }

            // Runs after withContext returns, back in mainScope's context, because it touches
            // views.
            placePreviewImage(compressedImagePath)
        }
    }

    /**
     * Storing the path in the image's tag matters because imageInput reads the tag as the upload
     * data path. In this class only this method sets the tag.
     */
    fun placePreviewImage(compressedImagePath: String) {
        val compressedBitmap = BitmapFactory.decodeFile(compressedImagePath)
        // Runs before setImageBitmap. It swaps the layouts and may also start loading url into the
        // same image view.
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(compressedBitmap)
        viewHolder.mImage.tag = compressedImagePath
        viewHolder.imageUri = mediaUri
    }

    private fun showPreviewVideo(videoUri: Uri) {
        // The limit is videoMaxLengthInMillis. With videoMaxLength 30, a 31000 ms clip is rejected
        // with a toast and no dialog or preview appears.
        if (VideoMediaUtils.isLongerThan(videoUri, videoMaxLengthInMillis)) {
            Toast.makeText(
                MainApplication.instance,
                "Video cannot last more than " + blockContent!!.videoMaxLength + " sec",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Shown before the coroutine starts so that it covers the whole IO step.
        showCompressingVideoDialog()

        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogFacade.report(throwable)
            Toast.makeText(MainApplication.instance, "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
        }

        // A throw inside the try still runs the finally block and then reaches exceptionHandler's
        // toast.
        ServiceLocator.instance.mainScope.launch(exceptionHandler) {
            try {
                val videoUrl = withContext(Dispatchers.IO) {
                    prepareVideo(videoUri)
                }
                // A null saved path leaves the block in picker mode without any message.
                videoUrl?.let { placePreviewVideo(it) }
            } finally {
                // Dismisses the dialog on success, on a null path and on failure alike.
                dismissCompressingVideoDialog()
            }
        }
    }

    /**
     * Converts seconds to milliseconds, e.g. 15 becomes 15000.
     */
    private val videoMaxLengthInMillis: Long
        get() = blockContent!!.videoMaxLength * 1000.toLong()

    private fun showCompressingVideoDialog() {
        ViewUtils.activityOf(viewHolder.itemView)?.let { activity ->
            compressingVideoDialog = CompressingVideoDialog.newInstance()
            compressingVideoDialog?.show(activity.supportFragmentManager, "FeedCompressVideoDialog")
        }
    }

    private fun dismissCompressingVideoDialog() {
        if (compressingVideoDialog != null) {
            compressingVideoDialog!!.dismiss()
        }
    }

    /**
     * Runs on the IO dispatcher. The thumbnail written here is what videoInput later sizes and
     * saves, and what bundleToRestore keeps.
     */
    private fun prepareVideo(videoUri: Uri): String? {
        viewHolder.videoThumbnail = VideoMediaUtils.getThumbnail(videoUri)
        return VideoMediaUtils.getSavedPath(videoUri)
    }

    fun placePreviewVideo(videoUrl: String?) {
        // Makes inputValue return videoInput instead of imageInput.
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)
        // A new controller is built on every call; the block's visibility hooks and the remove
        // button act on whichever controller is current.
        controller = VideoControllerFactory.factory.create()
        controller!!.setMedia(videoUrl!!)
        controller!!.playWhenReady = (true)
        viewHolder.playerView.setController(controller)
        setVideoPreviewMode()
    }

    private fun releaseExoVideoPlayer() {
        controller?.release()
    }

    /**
     * Resumes the video when the block becomes visible again; for image posts there is no
     * controller, so only the super call has an effect.
     */
    override fun onBlockVisible() {
        super.onBlockVisible()
        resumeVideoEventually()
    }

    /**
     * Pauses the video while the block is hidden.
     */
    override fun onBlockHidden() {
        super.onBlockHidden()
        pauseVideoEventually()
    }


    private fun resumeVideoEventually() {
        controller?.play()
    }

    private fun pauseVideoEventually() {
        controller?.pause()
    }

    /**
     * A null or empty url shows the picker; otherwise the preview shows with the image loaded from
     * url.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()

        if (TextUtils.isEmpty(url)) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }

        return this
    }

    /**
     * Prefers the content's own url. Only when that is null does it use mediaUri as a string, e.g.
     * after a gallery pick before any upload.
     */
    private val url: String?
        get() {
            var url = blockContent!!.url
            if (url == null && mediaUri != null) {
                url = mediaUri.toString()
            }
            return url
        }

    /**
     * Hides the preview and wires both picker tiles. It is called again after each remove, so the
     * listeners are set once more.
     */
    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        // Icon URLs are rendered through optionalRender, and empty results keep the layout's
        // default icons.
        val galleryIconUrl = optionalRender(blockContent!!.galleryIconUrl)
        if (!TextUtils.isEmpty(galleryIconUrl)) {
            ImageLoader.load(galleryIconUrl, viewHolder.mGalleryIcon)
        }

        val cameraIconUrl = optionalRender(blockContent!!.cameraIconUrl)
        if (!TextUtils.isEmpty(cameraIconUrl)) {
            ImageLoader.load(cameraIconUrl, viewHolder.mCameraIcon)
        }

        // Resolves the theme's borderless ripple background and uses its resource id for both
        // tiles.
        val value = TypedValue()
        viewHolder.blockView.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        viewHolder.rlGallery.setBackgroundResource(value.resourceId)
        viewHolder.rlCamera.setBackgroundResource(value.resourceId)
        // The camera tile is shown only when the device reports at least one camera.
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            viewHolder.rlCamera.setOnClickListener {
                try {
                    (MediaUtils.fragmentOf(viewHolder.itemView) as BlocksNavFragment).requestCameraPermission {
                        val bundleArgs = Bundle()

                        // Gives the tile's center on screen. A tile at (100, 400) that is 200x80
                        // yields (200, 440), which is passed as the event origin.
                        val screenLocation = IntArray(2)
                        viewHolder.rlCamera.getLocationOnScreen(screenLocation)
                        screenLocation[0] += viewHolder.rlCamera.measuredWidth / 2
                        screenLocation[1] += viewHolder.rlCamera.measuredHeight / 2

                        bundleArgs.putInt("FeedCameraDialogFragment#EVENT_X", screenLocation[0])
                        bundleArgs.putInt("FeedCameraDialogFragment#EVENT_Y", screenLocation[1])

                        bundleArgs.putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", blockContent!!.videoMaxLength)
                        bundleArgs.putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", blockContent!!.supportedTypes)

                        // get current activity
                        val activity = ViewUtils.activityOf(viewHolder.itemView)!!

                        // A capture of the activity's root view goes to the camera dialog as its
                        // clipping background.
                        bundleArgs.putParcelable(
                            "CameraDialogFragment#ClippingBackground",
                            BitmapUtils.captureRootView(activity.window.decorView.rootView)
                        )

                        CameraDialogFragment()
                            .apply {
                                arguments = bundleArgs
                                // The callbacks hold this creator so that camera results can reach
                                // its preview methods.
                                setCameraDialogCallbacks(CameraCallbacks(this@AttachmentBlockCreator))
                            }
                            .show(
                                activity.supportFragmentManager,
                                "FeedCameraDialog"
                            )
                    }
                } catch (ex: Exception) {
                    LogFacade.report(ex)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }

        viewHolder.rlGallery.setOnClickListener { requestMediaFromGallery() }
    }

    /**
     * The same cast rule applies as for the camera tile: a wrong host type is caught and reported.
     */
    private fun requestMediaFromGallery() {
        try {
            (MediaUtils.fragmentOf(viewHolder.itemView) as BlocksNavFragment).requestMediaFromGallery { uri ->
                mediaUri = uri
                if (uri != null) {
                    val mimeType = UriPathResolver.resolver.getMimeType(uri)
                    // A MIME type that is neither image nor video leaves the block unchanged.
                    if (MediaUtils.isImage(mimeType)) {
                        showPreviewImage(uri)
                    } else if (MediaUtils.isVideo(mimeType)) {
                        showPreviewVideo(uri)
                    }
                }
            }
        } catch (ex: Exception) {
            LogFacade.report(ex)
        }
    }

    /**
     * Keys match those read in restoreFromBundle; null values are stored as well.
     */
    override val bundleToRestore: Bundle
        get() {
            val args = Bundle()
            args.putParcelable("imageUri", viewHolder.imageUri)
            args.putParcelable("videoUri", viewHolder.videoUri)
            args.putParcelable("videoThumbnail", viewHolder.videoThumbnail)
            return args
        }

    override fun restoreFromBundle(bundle: Bundle) {
        // The saved state is looked up under "blocks_nav_" plus the block's input key.
        bundle.getBundle("blocks_nav_" + getBlockInputKey())
            ?.let { restoredBundle ->
                restoredBundle.getParcelable<Uri>("imageUri")
                    ?.let { imageUri ->
                        mediaUri = imageUri
                        // A restored image goes through the full decode, compress and cache step
                        // again rather than reusing the earlier cache file.
                        showPreviewImage(imageUri)
                    }

                restoredBundle.getParcelable<Uri>("videoUri")
                    ?.let { videoUri ->
                        viewHolder.videoThumbnail =
                            restoredBundle.getParcelable("videoThumbnail")
                        // videoUri was made with Uri.parse from a plain path, so encodedPath gives
                        // that path back for the new controller.
                        placePreviewVideo(videoUri.encodedPath)
                    }
            }
    }

    /**
     * Loads the image only when url is non-null and renders non-empty. For a fresh pick, url is
     * mediaUri.
     */
    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        val url = this.url
        if (url != null) {
            val feedUrl = optionalRender(url)
            if (!TextUtils.isEmpty(feedUrl))
                ImageLoader.load(feedUrl, viewHolder.mImage)
        }

        // Uses the photo-specific label when set, otherwise the generic one.
        viewHolder.mRemoveBtn.text = optionalRender(getRemoveImageLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener {
            clearPreviewStatus()
            setPickerMode()
        }
    }

    /**
     * Unlike image mode, nothing is loaded into mImage here, because the player view shows the
     * media.
     */
    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        viewHolder.mRemoveBtn.text = optionalRender(getRemoveVideoLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener {
            // The controller is released before the state is cleared, and setPickerMode then shows
            // the tiles again.
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    /**
     * Clearing the drawable is enough to make imageInput return an empty map, since that getter
     * needs a drawable. blockContent.url and mediaUri become null, so url is then null too.
     */
    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)
        blockContent!!.url = null
        mediaUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
    }

    /**
     * Applies only the directives present; a missing key leaves the layout's defaults.
     */
    override fun themeBlockView(): AttachmentBlockCreator {
        val blockDirectives = getBlockDirectives()

        if (blockDirectives.has(THEME_LABEL_COLOR)) {
            // The color text is rendered as a template first, then parsed.
            viewHolder.mRemoveBtn.setTextColor(ThemeHelper.instance.parseColor(TemplateRenderer.render(blockDirectives.path(THEME_LABEL_COLOR).asText(), getRenderValues()))!!)
        }

        if (blockDirectives.has(THEME_BUTTON_GRAVITY)) {
            val gravity = blockDirectives.path(THEME_BUTTON_GRAVITY).asText()
            val layoutParams = viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams
            // Only left, center and right are known; any other value, e.g. "start", becomes LEFT.
            layoutParams.gravity = when (gravity) {
                "left" -> Gravity.LEFT
                "center" -> Gravity.CENTER_HORIZONTAL
                "right" -> Gravity.RIGHT
                else -> Gravity.LEFT
            }
            viewHolder.mRemoveBtn.layoutParams = layoutParams
        }

        return this
    }

    /**
     * An empty removePhotoLabel falls back to removeLabel.
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String = if (attachmentContent.removePhotoLabel.isEmpty())
        attachmentContent.removeLabel
    else
        attachmentContent.removePhotoLabel

    /**
     * An empty removeVideoLabel falls back to removeLabel in the same way.
     */
    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String = if (attachmentContent.removeVideoLabel.isEmpty())
        attachmentContent.removeLabel
    else
        attachmentContent.removeVideoLabel

    /**
     * Holds the views plus the picked-media state that inputValue and bundleToRestore read.
     */
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)
        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)
        val rlGallery: RelativeLayout = blockView.findViewById(R.id.rlGallery)
        val rlCamera: RelativeLayout = blockView.findViewById(R.id.rlCamera)
        val mGalleryIcon: BlockImageView = blockView.findViewById(R.id.ivGallery)
        val mCameraIcon: BlockImageView = blockView.findViewById(R.id.ivCamera)
        val mImage: BlockImageView = blockView.findViewById(R.id.ivImage)
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)
        val playerView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)

        var imageUri: Uri? = null
        var videoUri: Uri? = null
        var videoThumbnail: Bitmap? = null
        var isVideoPost = false

        /**
         * The flag is set by placePreviewVideo and cleared by clearPreviewStatus.
         */
        override val inputValue: Any get() = when (isVideoPost) {
            true -> videoInput
            false -> imageInput
        }


        /**
         * Returns an empty map when there is no thumbnail. Otherwise the longer side is scaled to
         * 1200. A 720x1280 portrait thumbnail has ratio 0.5625, giving height 1200 and width 675.
         * A 1920x1080 one gives height 675 and width 1200. A square one takes the else branch and
         * gives 1200 by 1200.
         */
        private val videoInput: Any
            get() {
                val result = HashMap<String, Any>()
                val thumbnail = videoThumbnail ?: return result
                val maxDimensionSize = 1200
                val thumbnailSize = thumbnail.run {
                    val actualHeight = height
                    val actualWidth = width

                    val aspectRatio = actualWidth.toDouble() / actualHeight
                    if (actualHeight > actualWidth) {
                        val imgWidth = (maxDimensionSize * aspectRatio).toInt()
                        // Both branches build the pair as height to width, matching the
                        // destructuring below.
                        return@run maxDimensionSize to imgWidth
                    } else {
                        val imgHeight = (maxDimensionSize / aspectRatio).toInt()
                        return@run imgHeight to maxDimensionSize
                    }
                }

                val (height, width) = thumbnailSize
                // If saving fails, the thumbnail's data path becomes an empty string and the map
                // is still built.
                val savedImagePath = try {
                    // generate byte array of image
                    val streamContainer = BitmapUtils.compressToJpeg(thumbnail)
                    val bytes = streamContainer.toByteArray()

                    // Get compressedImagePath
                    BitmapUtils.saveToCache(bytes.inputStream(), "video_thumbnail.jpg")
                } catch (ex: Exception) {
                    LogFacade.report(ex)
                    ""
                }

                // The scaled size is reported for both the thumbnail and the video.
                result["thumbnail"] = hashMapOf(
                    "contentType" to "image/jpeg",
                    "data" to savedImagePath,
                    "size" to hashMapOf(
                        "height" to height,
                        "width" to width
                    )
                )

                try {
                    result["data"] = videoUri.toString()
                    result["contentType"] = "video/mp4"
                    result["size"] = hashMapOf(
                        "height" to height,
                        "width" to width
                    )
                } catch (e: Exception) {
                    LogFacade.report(e)
                }

                return result
            }

        private val imageInput: Any
            get() {
                // Needs a drawable and a non-empty tag; the tag is the cache path written by
                // placePreviewImage.
                if (mImage.drawable != null && mImage.tag != null && mImage.tag.toString().isNotEmpty()) {
                    val drawable = mImage.drawable
                    // Throws if the drawable is not a BitmapDrawable.
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    val savedImagePath = mImage.tag.toString()
                    return generateImageInputParams(bitmap, savedImagePath)
                }

                return HashMap<String, Any>()
            }

        /**
         * Image sizes use the keys image_height and image_width, not the height and width keys
         * that videoInput uses.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            val result = HashMap<String, Any>()
            result["contentType"] = "image/jpeg"
            result["data"] = savedImagePath
            result["size"] = hashMapOf(
                "image_height" to bitmap.height,
                "image_width" to bitmap.width
            )

            return result
        }

        /**
         * Zero is the title id.
         */
        override val blockTitleId: Int get() = 0

    }

    /**
     * The keys are looked up in the block directives by themeBlockView.
     */
    companion object {
        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"

    }
}
