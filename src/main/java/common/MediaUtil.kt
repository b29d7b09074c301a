package common

import android.net.Uri

/**
 * Tells media addresses apart by the extension of their path.
 */
object MediaUtil {
    private val videoExtensions = setOf("mp4", "m4v", "mov", "webm", "mkv", "3gp", "m3u8", "mpd")

    /**
     * Whether the address names a video file or stream (by its path's extension, in any case).
     */
    @JvmStatic
    fun isVideoUrl(url: String): Boolean {
        val path = Uri.parse(url).path ?: return false
        return path.substringAfterLast('.', "").lowercase() in videoExtensions
    }
}
