package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.compose.ui.platform.ComposeView
import app.CustomWebView
import core.FunctionUri
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R
import o.NavView
import o.TemplateRenderer
import o.WebNavigator
import o.WebViewComposable
import o.WebViewParams
import o.WebFragment

/**
 * The web view screen (navtype ""): shows the document's "webview" source (a page address, or the
 * page's HTML itself), both it and its headers rendered as templates, and runs the document's
 * on-load and appear scripts once the page has loaded and its disappear scripts as the view goes.
 */
class WebViewNavFragment : NavFragment<WebViewNavDoc, NavView>(), WebFragment {

    private var webView: CustomWebView? = null
    private val navigator = WebNavigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_webview_nav) ?: return null
        val doc = navDoc ?: return fragmentView
        val data = doc.dataSource
        val renderValues = RenderValues()
        val source = data?.webviewSource?.let { TemplateRenderer.render(it, renderValues) } ?: return fragmentView

        val webView = CustomWebView(requireContext())
        if (doc.isNoCache) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webView.setPendingState(savedInstanceState?.getBundle(WEB_STATE))
        val headers = data.webviewHeaders?.entries?.associate {
            TemplateRenderer.render(it.key, renderValues) to TemplateRenderer.render("${it.value}", renderValues)
        } ?: emptyMap()
        // The page, its scripts and the view's lifecycle run in WebViewComposable; the app's own
        // addresses the page opens run as functions on this screen.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            WebViewComposable(webView, navigator = navigator, params = WebViewParams(source, headers, doc),
                onUri = { FunctionUri.parse(it.toString()).createFunction().execute(this) }, onNavigation = {})
        }
        fragmentView.findViewById<ViewGroup>(R.id.web_view_container)
            .addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.webView = webView
        return fragmentView
    }

    override fun onReloadTriggered() {
        navigator.reload()
    }

    /** A function's answer to the page (a javascript: address) goes to the web view. */
    override fun loadUrlOnTarget(url: String) {
        navigator.loadUrl(url)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.let { outState.putBundle(WEB_STATE, Bundle().also { state -> it.saveState(state) }) }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    private companion object {
        const val WEB_STATE = "web_state"
    }
}
