package o

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebSettings
import app.CustomWebView
import internal.WebViewHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * The pool of web views, one for each container id, so a screen that comes back shows its loaded
 * page again instead of loading it anew.
 */
class ConnectivityViewCache private constructor() {

    /** The pooled web views by container id. */
    @JvmField
    val views: MutableMap<Int, WebViewHolder> = ConcurrentHashMap()

    /** Message 0 with a [WebViewHolder] destroys its web view, on the main thread. */
    @JvmField
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 0) {
            (message.obj as? WebViewHolder)?.webView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
            }
        }
        true
    }

    /**
     * The web view for [containerId], loaded with [source] and [headers]. A pooled view loaded with
     * the same source and headers is reused, unless [noCache]; otherwise a new view replaces it.
     * @throws IllegalStateException without an activity
     */
    fun obtainWebView(activity: Activity?, source: String?, headers: Map<String, String>?, noCache: Boolean, containerId: Int): CustomWebView {
        checkNotNull(activity) { "No activity to create a web view in" }
        val pooled = views[containerId]
        if (pooled != null && !noCache && pooled.source == source && pooled.headers == headers) {
            (pooled.webView.parent as? ViewGroup)?.removeView(pooled.webView)
            return pooled.webView
        }
        if (pooled != null) {
            views.remove(containerId)
            handler.obtainMessage(0, pooled).sendToTarget()
        }
        val webView = CustomWebView(activity)
        if (noCache) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        if (source != null) {
            webView.loadSource(source, headers)
        }
        views[containerId] = WebViewHolder(webView, source, headers)
        return webView
    }

    companion object {
        private val instance = ConnectivityViewCache()

        @JvmStatic
        fun getInstance(): ConnectivityViewCache = instance
    }
}
