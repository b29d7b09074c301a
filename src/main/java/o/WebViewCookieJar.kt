/*
 * Bridges OkHttp's cookie handling to the platform CookieManager, so HTTP traffic and WebView
 * content share one cookie store. Saving writes each cookie under the request URL, and loading
 * parses the store's header string back into Cookie objects.
 */
package o

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar: CookieJar {
    @JvmField
    val cookieManager: CookieManager = CookieManager.getInstance()
    /** The same store, as the activation's act-code check (EventActCodeCheck) clears it. */
    val webView: CookieManager get() = cookieManager

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val str = url.toString()

        for (cookie in cookies) {
            cookieManager.setCookie(str, cookie.toString())
        }



        // Flush asks the manager to persist the cookies just set instead of holding them only in
        // memory.
        cookieManager.flush()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val value = cookieManager.getCookie(url.toString())

        return if (value == null || value.isEmpty()) {
            listOf<Cookie>()
        } else {

            // Splitting "a=1; b=2;" gives "a=1" and " b=2" once the trailing empty piece is
            // dropped. Each piece is parsed against the URL, and any that fail to parse are
            // skipped.
            val parts = value.split(";").dropLastWhile { it.isEmpty() }
            val array = parts.toTypedArray<String>()
            val arrayList = ArrayList<Cookie>()

            for (part in array) {
                val cookie =
                    Cookie.Companion.parse(
                        url,
                        part
                    )

                if (cookie != null) {
                    arrayList.add(cookie)
                }
            }

            arrayList as List<Cookie>
        }
    }
}
