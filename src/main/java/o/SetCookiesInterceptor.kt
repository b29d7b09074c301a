package o

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Application interceptor of the HTTP client: hands each request on as it is; the client's
 * cookie jar ([WebViewCookieJar]) sets and stores the cookies.
 */
class SetCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
