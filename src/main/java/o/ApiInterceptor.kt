package o

import okhttp3.Interceptor
import okhttp3.Response

/** Application interceptor of the HTTP client for the app's API calls: hands each request on. */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
