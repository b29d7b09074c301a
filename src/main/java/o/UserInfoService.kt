package o

import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import core.IndexProvider
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import okhttp3.ResponseBody
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The user-info API of the app's Retrofit instance: [Injection] hands it to the event repository
 * (as its [IndexProvider]) and to [UserInfoDeserializer]. The [IndexProvider] calls go to the
 * app's server (the Retrofit base URL) and answer a [NetworkResult] ([NetworkResultCallAdapterFactory]).
 */
@JvmSuppressWildcards
interface UserInfoService : IndexProvider {
    /** Starts the server-side sync of the event [eid]. */
    @POST("events/{eid}/sync")
    override suspend fun sync(@Path("eid") eid: String)

    /** The invitations of the account [userId] (its email). */
    @GET("account/invitations")
    override suspend fun loadInvitations(@Query("user_id") userId: String): NetworkResult<InvitationResponse>

    /** The invitations of the third-party-login account [tplId], its parameters as the body. */
    @POST("tpl/{tplId}/invitations")
    override suspend fun getTplInvitationResponse(
        @Path("tplId") tplId: String,
        @Body tplParams: Map<String, String>
    ): NetworkResult<InvitationResponse>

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

    @PUT
    suspend fun put(@Url url: String, @Body params: Map<String, Any>, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    @POST
    suspend fun post(@Url url: String, @Body params: Map<String, Any>, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    @GET
    suspend fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Response<ResponseBody>
}
