package app

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view that runs a screen's scripts: the on-load script once its page has loaded, and the
 * will/did-appear scripts when the screen appears. While active, the pages it is asked to open are
 * offered to its listener first.
 */
class CustomWebView(context: Context) : WebView(context) {

    /** Decides whether a requested page is handled by the app instead of opening in the view. */
    interface OnUrlRequestedListener {
        /** True when the request was handled and the view must not open [uri]. */
        fun shouldOverrideUri(uri: Uri): Boolean
    }

    private var onLoadJs: String? = null
    private var willAppearJs: String? = null
    private var didAppearJs: String? = null
    private var loaded = false
    private var active = false
    private var urlListener: OnUrlRequestedListener? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loaded = true
                onLoadJs?.let { evaluateJs(it) }
                runAppearJs()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val listener = urlListener
                return active && listener != null && listener.shouldOverrideUri(request.url)
            }
        }
    }

    fun setOnLoadJs(js: String?) {
        onLoadJs = js
    }

    fun setWillAppearJs(js: String?) {
        willAppearJs = js
    }

    fun setDidAppearJs(js: String?) {
        didAppearJs = js
    }

    /** True once a page has finished loading. */
    fun isLoaded(): Boolean = loaded

    /** Runs the will-appear script, then the did-appear script. */
    fun runAppearJs() {
        willAppearJs?.let { evaluateJs(it) }
        didAppearJs?.let { evaluateJs(it) }
    }

    fun evaluateJs(js: String) {
        evaluateJavascript(js, null)
    }

    /** An inactive view (pooled, or on a screen that is not shown) offers no requests to its listener. */
    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setOnUrlRequestedListener(listener: OnUrlRequestedListener?) {
        urlListener = listener
    }

    /** Starts loading [source]: an address with [headers], or else HTML text. */
    fun loadSource(source: String, headers: Map<String, String>?) {
        loaded = false
        val scheme = Uri.parse(source).scheme
        if (scheme != null && (scheme.equals("http", true) || scheme.equals("https", true) || scheme.equals("file", true))) {
            loadUrl(source, headers ?: emptyMap())
        } else {
            loadDataWithBaseURL(null, source, "text/html", "utf-8", null)
        }
    }
}
