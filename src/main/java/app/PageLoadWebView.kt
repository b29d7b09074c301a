/*
 * A WebView with JavaScript enabled whose pageLoaded flag turns true once its client reports that
 * a page finished loading.
 */
package app

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

class PageLoadWebView(context: Context) : WebView(context) {
    @JvmField
    var pageLoaded = false

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only ever sets true here; setPageLoaded(false) is the way to clear it.
                setPageLoaded(true)
            }
        }
    }

    fun setPageLoaded(state: Boolean) {
        pageLoaded = state
    }
}
