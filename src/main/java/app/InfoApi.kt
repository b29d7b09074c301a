package app

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/** The info endpoint of an event's server; a call that returns tells that the server is reachable. */
interface InfoApi {
    @GET
    suspend fun getInfo(@Url url: String): ResponseBody
}
