package o

import core.IndexProvider
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The user-info API of the app's Retrofit instance: [Injection] hands it to the event repository
 * (as its [IndexProvider]) and to [UserInfoDeserializer]. The sources give no server path for the
 * two [IndexProvider] calls, so Retrofit refuses those (no HTTP method annotation).
 */
@JvmSuppressWildcards
interface UserInfoService : IndexProvider {
    @POST
    suspend fun write(@Url url: String, @Body body: Map<String, Any>): Response<Unit>

    @POST
    suspend fun writeWithParams(
        @Url url: String,
        @Body params: Map<String, Any>,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @POST
    suspend fun writeWithExtras(
        @Url url: String,
        @Body params: Map<String, Any>,
        @HeaderMap extras: Map<String, Any>
    ): Response<Unit>
}
