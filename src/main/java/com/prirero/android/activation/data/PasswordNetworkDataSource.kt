/*
 * Runs three password account calls over HTTP (reset by email, change with a token, and strength
 * check) and reports each one as a LiveData of NetworkResult values. Each public method creates a
 * ResultLiveData and launches a coroutine on ServiceLocator.appScope that first publishes Loading.
 * On ioDispatcher it then builds a request from a string map, executes it with
 * RemoteUrlLoader.execute and passes the response to handleResponse with a matching parse
 * function. Any Throwable on that path is published as Error. The LiveData is returned before any
 * of this work runs.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import o.BaseAccountApi
import common.RemoteUrlLoader
import common.ResultLiveData
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The constructor dispatchers are only forwarded to BaseAccountApi; the ioDispatcher used in the
 * methods is the inherited member.
 */
class PasswordNetworkDataSource(
        uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PasswordDataSource, BaseAccountApi(uiDispatcher, ioDispatcher) {

    override fun resetPassword(
            remoteUrlLoader: RemoteUrlLoader,
            email: String,
            appSchemeId: String,
            appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        val result = ResultLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>()
        // No Job is returned, so a caller can neither cancel the request nor wait for it;
        // observing the LiveData is the only way to get the outcome.
        ServiceLocator.appScope.launch {
            result.publish(NetworkResult.Loading)

            // The blocking execute call and the body parsing run on ioDispatcher, and the finished
            // NetworkResult is published back on the launching context.
            val response = withContext(ioDispatcher) {
                // This is declared outside the try so the catch can still read the status code
                // after a parse or handling failure.
                var httpResponse: Response? = null
                try {
                    val request = buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding)
                    httpResponse = RemoteUrlLoader.execute(request)
                    // The parser is passed in rather than called here, so handleResponse decides
                    // when, and whether, the body is read.
                    NetworkResult.Success(handleResponse(httpResponse, { parseDsAccountLoginPasswordRecoveryResponse(it) }))
                } catch (e: Throwable) {
                    // The HTTP status is only known once a response arrived
                    NetworkResult.Error(e, httpResponse?.code)
                }
            }
            // Observers see exactly two values per call: Loading, then either Success or Error.
            result.publish(response)
        }
        return result
    }

    override fun changePassword(
            remoteUrlLoader: RemoteUrlLoader,
            token: String,
            newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        val result = ResultLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>()
        ServiceLocator.appScope.launch {
            result.publish(NetworkResult.Loading)

            val response = withContext(ioDispatcher) {
                var httpResponse: Response? = null
                try {
                    val request = buildChangePassword(remoteUrlLoader, token, newPassword)
                    httpResponse = RemoteUrlLoader.execute(request)
                    NetworkResult.Success(handleResponse(httpResponse, { parseDsAccountLoginRecoveryResponse(it) }))
                } catch (e: Throwable) {
                    // A failure while building the request or in execute leaves httpResponse null,
                    // so the Error carries no code.
                    NetworkResult.Error(e, httpResponse?.code)
                }
            }
            result.publish(response)
        }
        return result
    }

    override fun checkPasswordStrength(
            remoteUrlLoader: RemoteUrlLoader,
            password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        val result = ResultLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>()
        ServiceLocator.appScope.launch {
            result.publish(NetworkResult.Loading)

            val response = withContext(ioDispatcher) {
                var httpResponse: Response? = null
                try {
                    val request = buildCheckPasswordStrength(remoteUrlLoader, password)
                    httpResponse = RemoteUrlLoader.execute(request)
                    NetworkResult.Success(handleResponse(httpResponse, { parseDsAccountLoginPasswordCheckResponse(it) }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, httpResponse?.code)
                }
            }
            result.publish(response)
        }
        return result
    }

    @Throws(IOException::class)
    fun buildResetPassword(
            type: RemoteUrlLoader,
            email: String,
            schemeId: String,
            branding: String
    ): Request {
        val paramsPayload = mutableMapOf<String, String>()
                .apply {
                    put("email", email)
                    put("branding", branding)
                    put("scheme", schemeId)
                }
        return type.buildRequest(paramsPayload)
    }

    /**
     * The token and the plain new password go into the same flat string map; no validation is done
     * here.
     */
    @Throws(IOException::class)
    fun buildChangePassword(
            type: RemoteUrlLoader,
            token: String,
            newPassword: String
    ): Request {
        val paramsPayload = mutableMapOf<String, String>()
                .apply {
                    put("token", token)
                    put("newPassword", newPassword)
                }
        return type.buildRequest(paramsPayload)
    }

    /**
     * The password is sent as a single "password" entry.
     */
    @Throws(IOException::class)
    fun buildCheckPasswordStrength(
            type: RemoteUrlLoader,
            password: String
    ): Request {
        val paramsPayload = mutableMapOf<String, String>()
                .apply {
                    put("password", password)
                }
        return type.buildRequest(paramsPayload)
    }

    @Throws(IOException::class)
    internal fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        // bytes() reads the whole body into memory before mapping. A malformed or mismatched body
        // throws, and the caller's catch turns that into Error with the received status code.
        return ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)
    }

    @Throws(IOException::class)
    internal fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        return ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    @Throws(IOException::class)
    internal fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        return ObjectMapperFactory.getMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }

}
