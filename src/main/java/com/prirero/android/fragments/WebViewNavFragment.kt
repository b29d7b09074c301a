package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.holcim19.R
import o.NavView

/**
 * The web view screen (navtype ""): shows the document's "webview" source, sent with its headers,
 * and runs the document's on-load script once the page has loaded.
 */
class WebViewNavFragment : NavFragment<WebViewNavDoc, NavView>() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_webview_nav) ?: return null
        val doc = navDoc ?: return fragmentView
        val data = doc.dataSource
        val source = data?.webviewSource ?: return fragmentView

        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        if (doc.isNoCache) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        val onLoadJs = doc.onLoadJs
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (onLoadJs != null) {
                    view.evaluateJavascript(onLoadJs, null)
                }
            }
        }
        fragmentView.findViewById<ViewGroup>(R.id.web_view_container)
            .addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val headers = data.webviewHeaders?.mapValues { it.value.toString() } ?: emptyMap()
        webView.loadUrl(source, headers)
        this.webView = webView
        return fragmentView
    }

    override fun onReloadTriggered() {
        webView?.reload()
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
