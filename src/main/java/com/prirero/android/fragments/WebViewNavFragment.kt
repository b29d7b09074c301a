package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R
import o.NavView
import o.TemplateRenderer

/**
 * The web view screen (navtype ""): shows the document's "webview" source (a page address, or the
 * page's HTML itself), both it and its headers rendered as templates, and runs the document's
 * on-load and appear scripts once the page has loaded and its disappear scripts as the view goes.
 */
class WebViewNavFragment : NavFragment<WebViewNavDoc, NavView>() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_webview_nav) ?: return null
        val doc = navDoc ?: return fragmentView
        val data = doc.dataSource
        val renderValues = RenderValues()
        val source = data?.webviewSource?.let { TemplateRenderer.render(it, renderValues) } ?: return fragmentView

        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        if (doc.isNoCache) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                listOf(doc.onLoadJs, doc.willAppearJs, doc.didAppearJs).forEach { js ->
                    if (js != null) {
                        view.evaluateJavascript(js, null)
                    }
                }
            }
        }
        fragmentView.findViewById<ViewGroup>(R.id.web_view_container)
            .addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val headers = data.webviewHeaders?.entries?.associate {
            TemplateRenderer.render(it.key, renderValues) to TemplateRenderer.render("${it.value}", renderValues)
        } ?: emptyMap()
        if (source.trimStart().startsWith("<")) {
            webView.loadDataWithBaseURL(null, source, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(source, headers)
        }
        this.webView = webView
        return fragmentView
    }

    override fun onReloadTriggered() {
        webView?.reload()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        listOf(navDoc?.willDisappearJs, navDoc?.didDisappearJs).forEach { js ->
            if (js != null) {
                webView?.evaluateJavascript(js, null)
            }
        }
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
