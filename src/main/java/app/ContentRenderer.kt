package app

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The session tab's page (app.EmptyMemoryCache.Pager keeps one for all its pages): one web view,
 * and the page it last loaded. A link tapped in the page goes to [onLink] instead of opening in it.
 */
class ContentRenderer(context: Context, @Suppress("UNUSED_PARAMETER") marker: Byte) {
    var onLink: (String) -> Unit = {}
    var loadedUrl: String? = null
        private set

    val webView: WebView = WebView(context).apply {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onLink(request.url.toString())
                return true
            }
        }
    }

    fun load(url: String) {
        if (url != loadedUrl) {
            loadedUrl = url
            webView.loadUrl(url)
        }
    }
}
