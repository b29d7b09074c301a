/*
 * A web view screen is either Empty or Loaded with its nav doc, URL and request parameters, and
 * equality of Loaded compares all three.
 */
package app

import com.prirero.android.models.navdoc.WebViewNavDoc
import java.util.HashMap

sealed interface WebViewState {
    object Empty : WebViewState
    data class Loaded(
        val navDoc: WebViewNavDoc,
        val url: String,
        val requestParams: HashMap<String, String>,
    ) : WebViewState {
        /**
         * Replaces the generated toString, keeping the "PrireRoWebView" label.
         */
        override fun toString(): String =
            "PrireRoWebView(navDoc=$navDoc, url=$url, requestParams=$requestParams)"
    }
}
