/*
 * Declares the app's Retrofit calls. Each call takes its full address through @Url instead of a
 * path in the annotation. Bodies, query strings and headers are passed as plain maps. Replies are
 * decoded into model types or untyped maps and lists, or left as a raw ResponseBody. Calls that
 * return Response leave status handling to the caller.
 */
package app

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.livestream.model.Reactions
import network.QAReactionDTO
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Keeps Kotlin from giving the Map and List parameters wildcard types in their Java signatures;
 * Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface ApiService {

    @GET
    suspend fun getSession(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<Session>

    /**
     * The params map becomes the request body through the converter the Retrofit instance is built
     * with, and the reply is decoded into ApiResult.
     */
    @POST
    suspend fun postForResult(@Url url: String, @Body params: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<ApiResult>

    @POST
    suspend fun postEvent(@Url url: String, @Body params: Map<String, Any?>, @HeaderMap headers: Map<String, Any>): Response<PrireRoEvent>

    /**
     * Returns the reply as an untyped map, so callers read fields by key and cast the values
     * themselves.
     */
    @POST
    suspend fun postJson(@Url url: String, @Body params: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<Map<String, Any?>>

    @GET
    suspend fun getJsonList(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<List<Map<String, Any?>>>

    @GET
    suspend fun getMap(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<Map<String, Any?>>

    @GET
    suspend fun getNodeInfo(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<NodeInfo>

    /**
     * Returns the unconverted ResponseBody; the caller reads it and should close it.
     */
    @GET
    suspend fun getBody(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<ResponseBody>

    /** A GET of [url] with [query] in its address and [headers]. */
    @GET
    suspend fun get(@Url url: String, @QueryMap params: Map<String, Any?>?, @HeaderMap headers: Map<String, Any?>?): Response<ResponseBody>

    /**
     * This query map's type allows no null values; each entry is added to the address as a query
     * parameter.
     */
    @GET
    suspend fun getWithHeaders(@Url url: String, @QueryMap query: Map<String, Any>, @HeaderMap headers: Map<String, Any?>): Response<ResponseBody>

    @PUT
    suspend fun put(@Url url: String, @Body params: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<ResponseBody>

    @DELETE
    suspend fun delete(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<Map<String, Any?>>

    /**
     * Takes only the address, so no per-call headers are sent, unlike the header-map calls around
     * it.
     */
    @GET
    suspend fun getPdfAnnotationDocument(@Url url: String): Response<PdfAnnotationDocument>

    @GET
    suspend fun getReactions(@Url url: String): Response<Reactions>

    @GET
    suspend fun getJson(@Url url: String, @HeaderMap headers: Map<String, Any?>): Response<Map<String, Any?>>

    @POST
    suspend fun postRaw(@Url url: String, @Body body: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<ResponseBody>

    @POST
    suspend fun postInvitation(@Url url: String, @Body body: Map<String, Any?>): Response<InvitationResponse>

    @POST
    suspend fun postTplInvitation(@Url url: String, @Body body: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<TplInvitationResponse>

    @POST
    suspend fun postPdfAnnotation(@Url url: String, @Body body: Map<String, Any?>): Response<PdfAnnotationAnswer>

    @POST
    suspend fun postPushToken(@Url url: String, @Body body: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<PushToken>

    /**
     * Sends body first and then every part from parts in one multipart request; the list may be
     * empty.
     */
    @Multipart
    @POST
    suspend fun upload(@Url url: String, @Part body: MultipartBody.Part, @Part parts: List<MultipartBody.Part>): Response<Map<String, Any?>>

    /** A form sent as multipart: one part per field. */
    @Multipart
    @POST
    suspend fun postForm(@Url url: String?, @PartMap parts: Map<String?, RequestBody>?, @HeaderMap headers: Map<String?, String>?): Response<Map<String, Any?>>

    /**
     * Declared without a result type, so any reply body is ignored; only normal completion or a
     * thrown HttpException tells the caller how the call went.
     */
    @POST
    suspend fun post(@Url url: String)

    @POST
    suspend fun post(@Url url: String, @Body params: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>?): Response<ResponseBody>

    /** The event's offline agenda (AgendaRefreshJob); a reply without a body throws. */
    @GET
    suspend fun fetchOfflineAgenda(@Url url: String): Map<String, Any?>

    /** The forms the network/ and repository/ extensions of EventRepository call. */
    @PATCH
    suspend fun patch(@Url url: String, @Body updates: Map<String, Any?>, @QueryMap query: Map<String, Any?>?): Response<Unit>

    /** A DELETE that carries [body] (the declared delete sends headers only). */
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteWithBody(@Url url: String, @Body body: Map<String, Any?>?): Response<Unit>

    @GET
    suspend fun getUrl(@Url url: String): Response<List<QAReactionDTO>>

    /**
     * This overload of post takes a nullable body and no headers, and returns Response<Unit>, so
     * callers get the status but no decoded body.
     */
    @POST
    suspend fun post(@Url url: String, @Body params: Map<String, Any?>?): Response<Unit>

    @PUT
    suspend fun put(@Url url: String, @Body params: Map<String, Any?>): Response<Unit>

    /**
     * A POST despite the name; fetchStringMap below differs only in decoding every value as a
     * String.
     */
    @POST
    suspend fun fetchMap(@Url url: String, @Body request: Map<String, Any?>?): Response<Map<String, Any?>>

    @POST
    suspend fun fetchStringMap(@Url url: String, @Body request: Map<String, Any?>?): Response<Map<String, String>>

    @POST
    suspend fun loadUserInfo(@Url url: String, @Body params: Map<String, Any?>): Response<Map<String, Any?>>
}
