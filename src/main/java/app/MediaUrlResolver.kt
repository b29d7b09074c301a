package app

import o.ServiceLocator

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent

class MediaUrlResolver {
    companion object {
        @JvmStatic
        fun resolveUrl(url: String): String {
            val provider = ServiceLocator.eventProvider()
            if (!provider.hasEvent()) return url
            if (url.startsWith("https://") || url.startsWith("http://")) {
                return url
            }
            // Example: "abc/hls/index.m3u8" gives id "abc" and ext "index.m3u8". A reference with
            // no "/", such as "abc", gives "abc" for both.
            val pathList = url.split("/")
            val id = pathList.firstOrNull() ?: ""
            val ext = pathList.lastOrNull() ?: ""
            val event: PrireRoEvent = provider.event
            // The urls are built by methods looked up reflectively
            if (ext == "index.m3u8") {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                return try {
                    // A class is found from values computed at run time, and its static method is
                    // called with nodeUrl, eid and id.
                    val key = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassLookup.find(
                        key,
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 31,
                        ViewConfiguration.getScrollBarSize() shr 8
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, id) as String
                } catch (e: Throwable) {
                    // Errors from the invoked builder are rethrown as their underlying cause when
                    // reflection wrapped them.
                    throw e.cause ?: e
                }
            }
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // Same lookup and invocation pattern as above, but the builder takes the extension as
            // a fourth argument.
            return try {
                val key = Color.green(0).toChar()
                val offset = 32 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassLookup.find(
                    key,
                    offset,
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1
                ) as Class<*>)
                    .getMethod(
                        "AudioAttributesCompatParcelizer",
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                    .invoke(null, nodeUrl, eid, id, ext) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
