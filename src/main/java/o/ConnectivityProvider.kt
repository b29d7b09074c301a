package o

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ConnectivityProvider {

    /** Fetches the given [url] and returns its body as a map. */
    @GET
    suspend fun fetchMap(@Url url: String): Response<Map<String, Any>>

    /** Requests the given [path] without reading a body. */
    @GET
    suspend fun apply(@Url path: String): Response<Unit>

    companion object
}
