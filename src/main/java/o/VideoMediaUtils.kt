/*
 * Reads facts about a video from a content Uri through MediaMetadataRetriever, namely its size,
 * its duration and a thumbnail. It also copies the video into the app's external movies directory.
 * Each retriever is released once its metadata has been read.
 */
package o

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.util.Size
import java.io.File

object VideoMediaUtils {
    fun getSavedPath(uri: Uri): String? {
        val context = MainApplication.instance

        // The copy goes to a fixed subfolder of the external movies directory under the fixed name
        // file.mp4.
        val listener = File(context.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "ExampleApp/Videos")
        val videoSize = getVideoSize(uri)
        // The video's width and height are passed to VideoSaver, and a null result from it becomes
        // a null path.
        return VideoSaver.saveVideo(context, uri, listener.path, "file.mp4", videoSize.width, videoSize.height)?.absolutePath
    }

    fun getThumbnail(uri: Uri): Bitmap? {
        return try {
            val path = UriPathResolver.resolver.getPath(MainApplication.instance, uri)
            // On Android Q and later the resolver builds the thumbnail at the video's full size;
            // earlier versions decode it from the resolved file path with the kind argument 1.
            return if (DeviceUtils.isAtLeastQ()) {
                val videoSize = getVideoSize(uri)
                MainApplication.instance.contentResolver.loadThumbnail(uri, videoSize, null)
            } else {

                ThumbnailUtils.createVideoThumbnail(path, 1)

            }
        } catch (e: Exception) {
            // Any exception, such as a source that can't be read, gives null instead of
            // propagating.
            null
        }
    }

    @Throws(Exception::class)
    fun isLongerThan(uri: Uri, milliseconds: Long): Boolean {
        val context = MainApplication.instance

        val metadataRetriever = MediaMetadataRetriever()

        // Throws if the source can't be read, or if the duration is missing or not a number.
        val durationInMilliseconds = try {
            metadataRetriever.setDataSource(context, uri)
            java.lang.Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } finally {
            metadataRetriever.release()
        }

        // The comparison is strict, so a 5000 ms video checked against 5000 returns false.
        return durationInMilliseconds > milliseconds
    }

    private fun getVideoSize(uri: Uri): Size {
        val metadataRetriever = MediaMetadataRetriever().apply {
            setDataSource(MainApplication.instance, uri)
        }

        // Missing dimension metadata falls back to "0", which gives a Size of 0 on that axis; text
        // that isn't a number makes toInt throw.
        val height = (metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0")
        val width = (metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0")

        metadataRetriever.release()
        return Size(width.toInt(), height.toInt())
    }
}
