/*
 * Declares Retrofit calls for a live stream, each with its full address given through @Url. They
 * load the stream and its initial state, post interactions and poll executions, and send map
 * bodies whose replies are untyped maps or Any.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface LiveStreamApi {

    @POST
    suspend fun post(@Url url: String, @Body body: Map<String, Any>): Response<Any>

    @GET
    suspend fun getInitialState(@Url url: String): Response<InitialState>

    @POST
    suspend fun postInteraction(@Url url: String): Response<Interaction>

    @POST
    suspend fun postPollExecution(@Url url: String, @Body body: Map<String, Any?>): Response<PollExecution>

    @GET
    suspend fun getLiveStream(@Url url: String): Response<LiveStream>

    @POST
    suspend fun postData(@Url url: String, @Body body: Map<String, Any?>): Response<Map<String, Any?>>

    /**
     * With no Response wrapper, a non-2xx reply is thrown as an HttpException instead of being
     * returned.
     */
    @POST
    suspend fun sendPost(@Url url: String)

    @POST
    suspend fun submit(@Url url: String, @Body body: Map<String, Any?>): Response<Map<String, Any?>>
}
