/*
 * Loads one data source of the meeting navigation document and publishes its first result as a
 * list under docId. The path depends on the source type. Enum sources run through the JavaScript
 * executor. JavaScript sources are first tried locally through a navigation action, and otherwise
 * a URL is built from the event's node URL and eid and fetched with GET or POST. GET responses
 * move the loader's stateFlow through LOADING, ERROR and DATA, while POST responses only report
 * ERROR on a null or empty answer. The loader's consumed flag is reset first; the enum,
 * missing-event, local-result and unknown-type or unknown-method paths then call markConsumed, but
 * the GET and POST paths do not.
 */
package o

import o.LogFacade as AppLog
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SourceLoadJob(
    private val communicationManager: MeetingDocController, private val docId: String
) {
    suspend fun execute() {
        // Throws if navDoc is null or not a MeetingNavDoc; with no sourceLoader the job ends
        // before consumed is touched.
        val sourceLoader = (communicationManager.navDoc!! as MeetingNavDoc).participants.sourceLoader ?: return
        sourceLoader.consumed.set(false)
        sourceLoader.espressoIdlingResource

        // Inside this block, unqualified names such as dataSource, repository, stateFlow,
        // renderedParams and getRenderedString resolve to the loader.
        val result: Flow<List<*>?>? = with(sourceLoader) {
            when {
                // The enum check comes first, so enum sources run even when the repository has no
                // event.
                DataSource.Type.Enum == dataSource.sourceType -> {
                    val mapTypeReference = object : TypeReference<Map<String, List<Map<String, String>>>>() {}
                    sourceLoader.markConsumed()
                    return@with flow<List<*>?> { javascriptExecutor.executeSourceLoadEnumTest(mapTypeReference) }
                        .flowOn(sourceLoader.dispatcher)
                }

                (repository.prireRoEvent == null) -> {
                    // Without an event no URL can be built; the empty flow makes firstOrNull below
                    // return null, so nothing is published.
                    sourceLoader.markConsumed()
                    return@with emptyFlow<List<*>?>()
                }

                else -> {
                }
            }

            // Non-null here, because the branch above returned when the event was null.
            val prireroEvent = sourceLoader.repository.prireRoEvent!!
            // Stays empty unless the GET path finds an event to read appEIDPID from.
            var appEidpid = ""

            // Try to resolve the source locally before asking the server
            if (dataSource.sourceType == DataSource.Type.JavaScript) {
                val localAppScriptExecutor = sourceLoader.localAppScriptExecutor
                val info = AppScriptInfo(getRenderedString(dataSource.jsPath), renderedParams)
                var localResult: List<*>? = null
                // Local execution needs both an event on the local executor and the configuration
                // switch; otherwise the source goes straight to the server.
                if (localAppScriptExecutor.repository.prireRoEvent != null
                    && localAppScriptExecutor.configurationManager.isLocalExecutionEnabled()
                ) {
                    // A path that maps to no action type gives null and skips local handling.
                    val type = NavigationActionType.from(info.path)
                    if (type != null) {
                        // Any exception is logged and yields null, and a non-List result is cast
                        // to null too; both fall through to the remote request.
                        localResult = runCatching {
                            when (type) {
                                NavigationActionType.MorselVisibility -> {
                                    val action: NavigationAction = MorselVisibilityAction()
                                    action.handleSourceLoad(
                                        localAppScriptExecutor.repository.prireRoEvent!!,
                                        info,
                                        localAppScriptExecutor.trHelper,
                                        localAppScriptExecutor.configurationManager
                                    )
                                }

                                else -> null
                            }
                        }.onFailure { AppLog.write("Exception in executeSourceLoadLocally: $it") }
                            .getOrNull() as? List<*>
                    }
                }
                // Any non-null local result, even an empty list, ends the job here and is
                // published as is.
                localResult?.let { res ->
                    sourceLoader.markConsumed()
                    return@with flowOf(res)
                }
            }

            val headers = renderedHeaders
            // Each of url, method and params is assigned once in every branch of the when below;
            // the else branch throws instead.
            val url: String
            val method: String
            val params: Map<String, Any?>?

            when (dataSource.sourceType) {
                DataSource.Type.JavaScript -> {
                    val nodeUrl = prireroEvent.nodeUrl
                    val eid = prireroEvent.eid
                    val jsPath = getRenderedString(dataSource.jsPath)
                    // The URL is built by a class that is looked up at runtime
                    url = try {
                        (RuntimeClasses.load(
                            (SystemClock.elapsedRealtime().compareTo(0L) - 1).toChar(),
                            33 - SystemClock.elapsedRealtime().compareTo(0L),
                            ViewConfiguration.getScrollBarFadeDuration() shr 16
                        ) as Class<*>).getMethod(
                            "AudioAttributesCompatParcelizer",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        ).invoke(null, nodeUrl, eid, jsPath) as String
                    } catch (e: Throwable) {
                        // Reflective invoke wraps failures in InvocationTargetException, so the
                        // cause is rethrown to surface the original exception.
                        throw e.cause ?: e
                    }
                    method = "POST"
                    // JavaScript sources are always posted with the rendered params as body.
                    params = renderedParams
                }

                DataSource.Type.Remote -> {
                    // set the method
                    method = dataSource.method?.uppercase() ?: ""

                    val builder = StringBuilder()
                    val nodeUrl = prireroEvent.nodeUrl
                    val eid = prireroEvent.eid
                    // The base URL is built by a class that is looked up at runtime
                    val baseUrl = try {
                        (RuntimeClasses.load(
                            View.resolveSize(0, 0).toChar(),
                            33 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                            Process.myTid() shr 22
                        ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid) as String?
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    builder.append(baseUrl)
                    builder.append(getRenderedString(dataSource.sourceUrl))
                    // The URL is the base URL followed by the rendered sourceUrl; for base B and
                    // sourceUrl /items it is B/items, and a null base is appended as the text
                    // null.
                    url = builder.toString()
                    // Remote sources send no params, so a Remote POST encodes an empty map.
                    params = null
                }

                else -> {
                    // The loader is marked consumed before the exception leaves the job.
                    sourceLoader.markConsumed()
                    throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
                }
            }

            if (method == "GET") {
                val remoteActionFlow: Flow<List<Map<String, Any>>> = when {
                    true -> {
                        if (sourceLoader.repository.prireRoEvent != null) {
                            appEidpid = sourceLoader.repository.prireRoEvent!!.appEIDPID
                        }

                        val typeReference = object : TypeReference<List<Map<String, Any>>>() {}

                        // The query uses the URL, 0 and appEidpid; distinctUntilChanged drops a
                        // response equal to the previous one before it is converted.
                        val inner = sourceLoader.repository.remoteApi.service()
                            .query(url, 0, appEidpid)
                            .distinctUntilChanged()
                        val flow = RemoteDataSourceRepository.ResponseFlow(inner)
                            .map { RemoteDataSourceRepository.objectMapper().convertValue(it, typeReference) }
                            .flowOn(sourceLoader.repository.dispatcher)
                        // LOADING is set before the query starts, and only when the state is not
                        // already LOADING.
                        flow.onStart {
                            sourceLoader.espressoIdlingResource

                            if (GlobalEnums.SourceLoadStatus.LOADING != stateFlow.value) {
                                stateFlow.emit(GlobalEnums.SourceLoadStatus.LOADING)
                            }
                        }
                    }


                    else -> {
                        val typeReference = object : TypeReference<List<Map<String, Any>>>() {}
                        val repository: RemoteDataSourceRepository = sourceLoader.repository
                        val flow = flow<List<Map<String, Any>>> {
                            sourceLoader.espressoIdlingResource

                            if (GlobalEnums.SourceLoadStatus.LOADING != stateFlow.value) {
                                stateFlow.emit(GlobalEnums.SourceLoadStatus.LOADING)
                            }

                            emit(
                                RemoteDataSourceRepository.objectMapper()
                                    .convertValue(repository.remoteApi.service().get(url, headers), typeReference)
                            )

                        }.catch { ex: Throwable ->
                            sourceLoader.espressoIdlingResource
                        }

                        flow.flowOn(sourceLoader.repository.dispatcher)
                    }
                }

                // For each list, gotListResponse flips once from false to true, then the state
                // moves: LOADING becomes ERROR, an empty list keeps ERROR, and any item with both
                // SUCCESS and DATA keys whose SUCCESS is true moves it to DATA. For example, one
                // item with SUCCESS true gives LOADING, ERROR, DATA; with SUCCESS false it stays
                // ERROR.
                return@with remoteActionFlow.onEach { listResponse: List<Map<String, Any>> ->
                    sourceLoader.espressoIdlingResource
                    sourceLoader.gotListResponse.compareAndSet(false, true)
                    var statusHasSuccess = false

                    if (GlobalEnums.SourceLoadStatus.LOADING == stateFlow.value) {
                        stateFlow.emit(GlobalEnums.SourceLoadStatus.ERROR)
                    }

                    if (listResponse.isEmpty()) {
                        if (GlobalEnums.SourceLoadStatus.ERROR != sourceLoader.stateFlow.value) {
                            stateFlow.emit(GlobalEnums.SourceLoadStatus.ERROR)
                        }
                    } else {
                        for (item in listResponse) {
                            if (item.containsKey(Constants.SUCCESS) && item.containsKey(Constants.DATA)) {
                                // A SUCCESS value that is null or not a Boolean throws here.
                                if (item[Constants.SUCCESS] as Boolean) {
                                    statusHasSuccess = true

                                    if (GlobalEnums.SourceLoadStatus.DATA != sourceLoader.stateFlow.value) {
                                        sourceLoader.stateFlow.emit(GlobalEnums.SourceLoadStatus.DATA)
                                    }
                                }
                            }
                        }

                        // After the loop, DATA is emitted once more if any item succeeded;
                        // otherwise ERROR is set unless it already holds.
                        if (statusHasSuccess) {
                            sourceLoader.stateFlow.emit(GlobalEnums.SourceLoadStatus.DATA)
                        } else if (GlobalEnums.SourceLoadStatus.ERROR != sourceLoader.stateFlow.value) {
                            sourceLoader.stateFlow.emit(GlobalEnums.SourceLoadStatus.ERROR)
                        }
                    }
                }
            }

            if (method == "POST") {
                // Null params, as for Remote sources, are sent as an empty map.
                val encodedParams = sourceLoader.repository.encodeParams(params ?: emptyMap<String, String>())
                val typeReference = object : TypeReference<List<Map<String, Any>>>() {}
                val responseList: Flow<List<Map<String, Any>>?> = flow {
                    // A failed post or a response that cannot be converted is caught and becomes
                    // null, so this flow emits exactly once.
                    val response = try {
                        RemoteDataSourceRepository.objectMapper().convertValue(
                            sourceLoader.repository.remoteApi.service().post(url, headers, encodedParams),
                            typeReference
                        )
                    } catch (ex: Throwable) {
                        sourceLoader.espressoIdlingResource
                        null
                    }

                    emit(response)
                }

                // A null or empty response publishes an empty list through the loader and sets
                // ERROR; a non-empty response leaves the state as it was and is published below.
                return@with responseList.onEach { response: List<Map<String, Any>>? ->
                    with(sourceLoader) {
                        espressoIdlingResource
                        gotListResponse.compareAndSet(false, true)
                        if (response.isNullOrEmpty()) {
                            publishList(docId, emptyList())
                            stateFlow.emit(GlobalEnums.SourceLoadStatus.ERROR)
                        }
                    }
                }
            }

            // Reached only when the method is neither GET nor POST, for example a Remote source
            // with PUT or no method.
            sourceLoader.markConsumed()
            throw IllegalStateException("Unknown method type for: $docId")
        }

        if (result == null) return
        // firstOrNull takes the first emission and cancels the flow, so a GET query that would
        // keep emitting stops after one list; a null first value publishes nothing.
        result.firstOrNull()?.let { list ->
            communicationManager.publishList(docId, list)
        }
    }
}
