package support

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import o.MainApplication
import java.io.File

/** Length, thumbnail and local copy of a picked video. */
class VideoUtils(private val context: Context) {

    fun exceedsLength(uri: Uri, maxMillis: Long): Boolean = retrieve(uri) {
        (it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) > maxMillis
    }

    fun thumbnail(uri: Uri): Bitmap? = retrieve(uri) { it.frameAtTime }

    /** Copies the video to the cache and gives the copy's path; null when it can't be read. */
    fun resolvePath(uri: Uri): String? {
        val file = File(context.cacheDir, "video_${System.currentTimeMillis()}.mp4")
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { src -> file.outputStream().use { src.copyTo(it) } }
        return file.absolutePath
    }

    private fun <T> retrieve(uri: Uri, read: (MediaMetadataRetriever) -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            return read(retriever)
        } finally {
            retriever.release()
        }
    }

    companion object {
        @JvmStatic
        val helper by lazy { VideoUtils(MainApplication.getInstance()) }
    }
}
