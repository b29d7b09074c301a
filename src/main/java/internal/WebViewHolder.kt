package internal

import app.CustomWebView

/** A pooled web view with the source and headers it was loaded with. */
class WebViewHolder(
    @JvmField val webView: CustomWebView,
    @JvmField val source: String?,
    @JvmField val headers: Map<String, String>?,
)
