package shared

import com.prirero.android.utils.RenderValues
import util.Utils

/** How an app URL (a server-driven function) is opened from the live-stream screen. */
enum class UrlOpenMode {
    DEFAULT,
}

/** Runs the app URL [url] through the app's function executor. */
fun RenderValues.openAppUrl(mode: UrlOpenMode, url: String) = Utils.run(listOf(url))
