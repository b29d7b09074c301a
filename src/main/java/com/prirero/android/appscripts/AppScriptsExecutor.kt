package com.prirero.android.appscripts

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.EspressoIdlingResource
import core.EventRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import o.MainApplication
import o.LogFacade
import o.ServiceLocator
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

/**
 * Runs app scripts: on the device when [LocalAppScriptsExecutor] handles the script's path,
 * otherwise on the event's node. The events of a script's result are then run as functions, in
 * the screen the activity shows.
 */
class AppScriptsExecutor(
    val localAppScriptsExecutor: LocalAppScriptsExecutor,
    val repository: EventRepository = localAppScriptsExecutor.repository,
    val espressoIdlingResource: EspressoIdlingResource = ServiceLocator.espressoIdlingResource(),
    val scope: CoroutineScope = ServiceLocator.applicationScope(),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Runs the script and then its result's events. Returns at once; the callbacks run when the
     * script has succeeded or failed.
     */
    @JvmOverloads
    fun executeAppScript(
        appScriptInfo: AppScriptInfo,
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null,
    ) {
        espressoIdlingResource.increment()
        scope.launch {
            appScriptFlow(appScriptInfo)
                .catch { handleAppScriptFlowError(it, errorCallback, this@AppScriptsExecutor) }
                .onCompletion {
                    espressoIdlingResource.decrement()
                    onAppScriptFlowComplete(this@AppScriptsExecutor)
                }
                .collect { handleAppScriptFlowSuccess(it, this@AppScriptsExecutor, successCallback) }
        }
    }

    fun executeAppScript(path: String, params: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        executeAppScript(AppScriptInfo(path, params.filterValues { it != null } as Map<String, Any>))
    }

    /**
     * The script's result read as T; its events are not run.
     */
    inline fun <reified T> executeAppScriptFlow(
        actionInfo: AppScriptInfo,
        resultType: TypeReference<T> = jacksonTypeRef(),
    ): Flow<T> = appScriptFlow(actionInfo).map { ObjectMapperFactory.getObjectMapper().convertValue(it, resultType) }

    /**
     * Runs the scripts the event's settings name to run whenever the app is shown.
     */
    fun executeOnShowAppScripts() {
        if (!repository.hasEvent()) {
            return
        }

        val scripts = repository.event.eventSettings["on_show_app_scripts"] as? List<*> ?: return
        for (script in scripts) {
            val info = runCatching { ObjectMapperFactory.getObjectMapper().convertValue(script, AppScriptInfo::class.java) }
                .getOrNull() ?: continue
            executeAppScript(info)
        }
    }

    /**
     * The result of the script: the local one when there is one, otherwise the node's.
     */
    fun appScriptFlow(appScriptInfo: AppScriptInfo): Flow<Map<String, Any?>> = flow {
        val local = localAppScriptsExecutor.executeAppScriptFlowLocally(appScriptInfo)
        if (local != null) {
            emit(local)
        } else {
            collectAppScriptFlow(this@AppScriptsExecutor, appScriptInfo)
        }
    }.flowOn(dispatcher)

    /**
     * Sends each event of the result ({"method": name, "params": {…}}, or a function address) to
     * the activity, which runs it in the screen it shows.
     */
    fun handleEvents(result: Map<*, *>) {
        val events = result["events"] as? List<*> ?: return
        val broadcasts = LocalBroadcastManager.getInstance(MainApplication.getInstance())
        for (event in events) {
            val target = when (event) {
                is String -> event
                is Map<*, *> -> {
                    val params = ObjectMapperFactory.getObjectMapper().writeValueAsString(event["params"] ?: emptyMap<String, Any>())
                    "prirero://${event["method"]}?${URLEncoder.encode(params, "UTF-8")}"
                }
                else -> continue
            }
            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
            intent.putExtra("target", target)
            broadcasts.sendBroadcast(intent)
        }
    }

    /**
     * The script path the node knows for the other name of the open-document action.
     */
    fun fixOpenDocumentPath(path: String): String =
        if (NavigationActionType.from(path) == NavigationActionType.OpenDocument) NavigationActionType.OpenDocument.path else path

    /**
     * The media file of a feed post (its "_media_meta" names the file's path) and the post's other
     * params.
     */
    fun postFeedImageOrVideoMultipart(params: Map<String, Any>): Pair<File, Map<String, Any>> {
        val media = params["_media_meta"] as Map<*, *>
        return Pair(File(media["path"].toString()), params - "_media_meta")
    }

    /**
     * The first image of a note (the "url" of an image element of its rich text body, a file on the
     * device) and the note's params.
     */
    @Suppress("UNCHECKED_CAST")
    fun postNoteImagesMultipart(params: Map<String, Any>): Pair<File, Map<String, Any>> {
        val note = params["note"] as Map<String, Any>
        val body = note["rich_text_body"] as List<Map<String, Any?>>
        val image = body.first { it["type"] == "image" }
        return Pair(File(image["url"].toString()), params)
    }

    companion object {
        @JvmField
        val logger = Logger()
    }

    class Logger {
        fun d(message: String, throwable: Throwable?) {
            LogFacade.log("AppScriptsExecutor", message, throwable)
        }
    }
}

/**
 * Posts the params to the node's address with the app's usual request params, and reads the reply.
 */
@Suppress("UNCHECKED_CAST")
suspend fun EventRepository.callCoreServer(url: String, params: Any): NetworkResult<Map<String, Any?>> =
    try {
        val reply = performRequest("POST", url, buildParams(params) as Map<String, Any>, emptyMap(), false)
        NetworkResult.Success(if (reply == null) emptyMap() else EventRepository.mapper().readValue(reply, Map::class.java) as Map<String, Any?>)
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

/**
 * Posts the file and the params (as JSON) as a multipart form to the node's address, and reads the
 * reply.
 */
@Suppress("UNCHECKED_CAST")
fun EventRepository.uploadFileMultiPart(url: String, file: File, data: Map<String, Any>): NetworkResult<Map<String, Any?>> =
    try {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .addFormDataPart("data", null, EventRepository.mapper().writeValueAsString(data).toRequestBody("application/json".toMediaType()))
            .build()
        ServiceLocator.okHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            val reply = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                NetworkResult.Success(if (reply.isEmpty()) emptyMap() else EventRepository.mapper().readValue(reply, Map::class.java) as Map<String, Any?>)
            } else {
                NetworkResult.Error(java.io.IOException(reply), response.code)
            }
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
