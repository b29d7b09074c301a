/*
 * Runs the account calls (existence check, sign-in, sign-up, invitation-token validation and
 * revocation) as HTTP requests and reports each one through a LiveData of NetworkResult. Each
 * public call creates its own MutableLiveData and starts a coroutine in ServiceLocator.scope. That
 * coroutine posts Loading, then runs the request and parsing on ioDispatcher and posts either
 * Success or Error. The request builders turn the call arguments into an okhttp Request. The parse
 * helpers are passed by reference into handleResponse from BaseAccountApi, which reads the
 * response with them.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import o.BaseAccountApi
import androidx.lifecycle.MutableLiveData
import common.RemoteUrlLoader
import o.ServiceLocator
import common.withQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Both dispatchers go to BaseAccountApi. The methods below read ioDispatcher from it, so injecting
 * another dispatcher changes where requests and JSON parsing run.
 */
class AccountNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseAccountApi(uiDispatcher, ioDispatcher), AccountDataSource {

    override fun checkExists(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        // The LiveData is returned at once. The request runs later in ServiceLocator.scope, so
        // callers only see Loading and then one final result.
        return MutableLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>().also { liveData ->
            ServiceLocator.scope.launch {
                // Loading is posted before the network work starts, so observers get it before the
                // blocking call on ioDispatcher.
                liveData.postValue(NetworkResult.Loading)
                liveData.postValue(withContext(ioDispatcher) {
                    // Declared outside the try so the catch can attach the HTTP status when the
                    // failure comes after execute returned, such as a parse error. If execute
                    // itself throws, the code is null.
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader.execute(
                            buildCheckExistsRequest(
                                remoteUrlLoader,
                                email,
                                appSchemeId,
                                appBranding
                            )
                        )
                        // The parser reference reads the whole body as
                        // DsPrireRoAccountExistsResponse. Any exception it throws falls into the
                        // catch below instead of producing Success.
                        NetworkResult.Success(
                            handleResponse(response, this@AccountNetworkDataSource::parseDsPrireRoAccountExistsResponse)
                        )
                    } catch (t: Throwable) {
                        // Every Throwable from building, executing or parsing ends here, so the
                        // LiveData always gets a final value after Loading.
                        NetworkResult.Error(t, response?.code)
                    }
                })
            }
        }
    }

    /**
     * Same Loading-then-result flow as checkExists, parsing the body as DsInvitationTokenResponse.
     */
    override fun singIn(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        return MutableLiveData<NetworkResult<DsInvitationTokenResponse>>().also { liveData ->
            ServiceLocator.scope.launch {
                liveData.postValue(NetworkResult.Loading)
                liveData.postValue(withContext(ioDispatcher) {
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader.execute(
                            buildSignInRequest(
                                remoteUrlLoader,
                                email,
                                password,
                                branding,
                                scheme
                            )
                        )
                        NetworkResult.Success(
                            handleResponse(response, this@AccountNetworkDataSource::parseDsInvitationTokenResponse)
                        )
                    } catch (t: Throwable) {
                        NetworkResult.Error(t, response?.code)
                    }
                })
            }
        }
    }

    /**
     * Same flow as singIn with identical request fields; only the result type and parser differ.
     */
    override fun singUp(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        return MutableLiveData<NetworkResult<DsAccountLoginSignUpResponse>>().also { liveData ->
            ServiceLocator.scope.launch {
                liveData.postValue(NetworkResult.Loading)

                liveData.postValue(withContext(ioDispatcher) {
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader.execute(
                            buildSignUpRequest(
                                remoteUrlLoader,
                                email,
                                password,
                                branding,
                                scheme
                            )
                        )
                        NetworkResult.Success(
                            handleResponse(response, this@AccountNetworkDataSource::parseDsAccountLoginSignUpResponse)
                        )
                    } catch (t: Throwable) {
                        NetworkResult.Error(t, response?.code)
                    }
                })
            }
        }
    }

    /**
     * Unlike the other calls, this one also passes a failure handler, so a rejected PIN can be
     * reported with the server's own error text and code.
     */
    override fun validateTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        emailPinRequestData: EmailPinRequestData,
        pageIndex: Int
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        return MutableLiveData<NetworkResult<DsInvitationTokenResponse>>().also { liveData ->
            ServiceLocator.scope.launch {
                liveData.postValue(NetworkResult.Loading)

                liveData.postValue(withContext(ioDispatcher) {
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader
                            .execute(buildValidateTokenInvitation(remoteUrlLoader, emailPinRequestData, pageIndex))

                        // Despite its name, this value can be the parsed
                        // DsInvitationTokenResponse, a ServiceErrorInfo from
                        // handleFailedTokenValidation, or null. The when below sorts these cases.
                        val errorData = handleResponse(
                            response,
                            this@AccountNetworkDataSource::parseDsInvitationTokenResponse,
                            this@AccountNetworkDataSource::handleFailedTokenValidation
                        )

                        when {
                            // A null result falls back to the HTTP status message and code. Here
                            // response is known to be non-null because execute returned.
                            errorData == null -> NetworkResult.Error(
                                Exception(response.message),
                                response.code
                            )
                            errorData is DsInvitationTokenResponse -> NetworkResult.Success(errorData)
                            // The server's errorText and errorCode replace the HTTP ones. A body
                            // that parses to ServiceErrorInfo yields an Error carrying that
                            // errorCode whatever the HTTP status was.
                            errorData is ServiceErrorInfo -> NetworkResult.Error(
                                Exception(errorData.errorText),
                                errorData.errorCode
                            )
                            else -> NetworkResult.Error(
                                Exception(response.message),
                                response.code
                            )
                        }
                    } catch (t: Throwable) {
                        NetworkResult.Error(t, response?.code)
                    }
                })
            }
        }
    }

    /**
     * Sends only the token and parses the reply as DsPublicLoginExtraResponse, with the same
     * Loading-then-result flow.
     */
    override fun revokeTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        token: String
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        return MutableLiveData<NetworkResult<DsPublicLoginExtraResponse>>().also { liveData ->
            ServiceLocator.scope.launch {
                liveData.postValue(NetworkResult.Loading)

                liveData.postValue(withContext(ioDispatcher) {
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader
                            .execute(buildRevokeTokenInvitation(remoteUrlLoader, token))

                        NetworkResult.Success(
                            handleResponse(response,
                                this@AccountNetworkDataSource::parseDsPublicLoginExtraResponse)
                        )
                    } catch (t: Throwable) {
                        NetworkResult.Error(t, response?.code)
                    }
                })
            }
        }
    }

    /**
     * Sends the PIN digits, the temporary PIN token, the page index and the form values as one map
     * to loader.buildRequest.
     */
    fun buildValidateTokenInvitation(
        loader: RemoteUrlLoader,
        emailPinRequestData: EmailPinRequestData,
        pageIndex : Int
    ): Request {

        // mapOf keeps insertion order, so the keys reach buildRequest as code, token, page, form.
        return loader.buildRequest(
            mapOf(
                "code" to emailPinRequestData.pinDigits,
                "token" to emailPinRequestData.temporaryPinToken,
                "page" to pageIndex,
                "form" to emailPinRequestData.formValues.keys.associate { pair ->
                    pair to emailPinRequestData.formValues[pair]
                }
            )
        )
    }

    /**
     * The request carries just the token field; the rest of the request comes from the loader.
     */
    fun buildRevokeTokenInvitation(
        loader: RemoteUrlLoader,
        token: String
    ): Request {

        return loader.buildRequest(
            mapOf(
                "token" to token
            )
        )
    }

    /**
     * Builds the same four fields as buildSignInRequest. The request differs only by the loader
     * that is passed in.
     */
    fun buildSignUpRequest(
        loader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request {

        return loader.buildRequest(
            mapOf(
                "email" to email,
                "password" to password,
                "branding" to branding,
                "scheme" to scheme
            )
        )
    }

    fun buildSignInRequest(
        loader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request {
        return loader.buildRequest(
            mapOf(
                "email" to email,
                "password" to password,
                "branding" to branding,
                "scheme" to scheme
            )
        )
    }

    /**
     * This is the only builder that assembles the Request itself. It makes a GET whose query holds
     * email, branding and scheme, so these values appear in the URL.
     */
    fun buildCheckExistsRequest(
        loader: RemoteUrlLoader,
        email: String,
        schemeIdentifier: String,
        brandingIdentifier: String
    ): Request {
        // headers() replaces every header on the builder with loader.headers.
        return Request.Builder()
            .url(
                loader.url.withQuery(
                    mapOf(
                        "email" to email,
                        "branding" to brandingIdentifier,
                        "scheme" to schemeIdentifier
                    )
                )
            )
            .get()
            .headers(loader.headers)
            .build()
    }

    /**
     * Returns null when the response has no body, which validateTokenInvitation turns into an
     * Error built from the HTTP status. Otherwise the body is parsed as ServiceErrorInfo.
     */
    internal fun handleFailedTokenValidation(response : Response) : ServiceErrorInfo? {
        return when (val errorBody = response.body) {
            null -> null
            else -> parseServiceErrorInfo(errorBody)
        }
    }

    /**
     * bytes() reads the whole body into memory, and an okhttp body can be read only once. The !!
     * turns a null parse result, such as a JSON null body, into a NullPointerException.
     */
    private fun parseServiceErrorInfo(responseBody: ResponseBody) =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            ServiceErrorInfo::class.java
        )!!


    /**
     * Parses the body as DsPrireRoAccountExistsResponse. Like the other parsers here, it throws on
     * malformed JSON or a null result, which the calling flow reports as Error.
     */
    internal fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody) =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsPrireRoAccountExistsResponse::class.java
        )!!

    /**
     * Shared by singIn and validateTokenInvitation, since both calls return
     * DsInvitationTokenResponse.
     */
    internal fun parseDsInvitationTokenResponse(responseBody: ResponseBody) =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsInvitationTokenResponse::class.java
        )!!

    /**
     * Used only by singUp.
     */
    internal fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody) =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsAccountLoginSignUpResponse::class.java
        )!!

    /**
     * Used only by revokeTokenInvitation.
     */
    internal fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody) =
        ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsPublicLoginExtraResponse::class.java
        )!!

}
