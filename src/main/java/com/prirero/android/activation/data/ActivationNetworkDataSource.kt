package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.ActivationDataSource
import common.ActivationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.ServiceLocator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The activation requests whose address comes from the activation config: the public and the
 * third-party login post their form (with the branding) as JSON, the public app's address is read
 * with a GET. An answer that is not 2xx, or that cannot be read, becomes an Error with its status.
 */
class ActivationNetworkDataSource(
    private val client: OkHttpClient = ServiceLocator.okHttpClient(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActivationDataSource, ActivationRepository {

    override fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        postForm(endpoint, branding, params, DsPublicLoginExtraResponse::class.java)

    override fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> =
        postForm(endpoint, branding, params, TplInvitationResponse::class.java)

    override suspend fun activateWithPublicApp(publicAppUrl: String?): NetworkResult<DsPublicAppResponse> =
        withContext(ioDispatcher) {
            if (publicAppUrl.isNullOrEmpty()) {
                NetworkResult.Error(IOException("The activation config has no public app address"))
            } else {
                execute(Request.Builder().url(publicAppUrl).build(), DsPublicAppResponse::class.java)
            }
        }

    private fun <T> postForm(
        endpoint: String,
        branding: String,
        params: Map<String, String>,
        type: Class<T>
    ): LiveData<NetworkResult<T>> = liveData(ioDispatcher) {
        emit(NetworkResult.Loading)
        val body = ObjectMapperFactory.getMapper().writeValueAsString(params + ("branding" to branding))
        emit(execute(Request.Builder().url(endpoint).post(body.toRequestBody(JSON)).build(), type))
    }

    private fun <T> execute(request: Request, type: Class<T>): NetworkResult<T> {
        var httpCode: Int? = null
        return try {
            client.newCall(request).execute().use { response ->
                httpCode = response.code
                if (!response.isSuccessful) {
                    throw IOException("HTTP ${response.code} from ${request.url}")
                }
                val body = response.body ?: throw IOException("No body from ${request.url}")
                NetworkResult.Success(ObjectMapperFactory.getMapper().readValue(body.byteStream(), type))
            }
        } catch (e: Exception) {
            NetworkResult.Error(e, httpCode)
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
