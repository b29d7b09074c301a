/*
 * Runs as an OkHttp interceptor on every request that passes through the chain. It fills in Accept
 * and Content-Type as JSON only when the caller left them out. It then sets User-Agent from
 * ServiceLocator client info and forwards the rebuilt request.
 */
package o

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    private val acceptHeader = "Accept"
    private val contentTypeHeader = "Content-Type"
    private val jsonType = "application/json"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        if (originalRequest.header(acceptHeader) == null) {
            requestBuilder.header(acceptHeader, jsonType)
        }

        if (originalRequest.header(contentTypeHeader) == null) {
            requestBuilder.header(contentTypeHeader, jsonType)
        }
        // Unlike the two checks above, header() here replaces any User-Agent that the caller
        // supplied.
        requestBuilder.header(
            "User-Agent",
            ServiceLocator
                .clientInfo()
                .userAgent()
        )

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
