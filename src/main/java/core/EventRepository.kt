package core

import okhttp3.HttpUrl.Companion.toHttpUrl
import common.CachedResponse
import android.net.Uri
import com.datadog.android.Datadog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import o.FeatureFlags
import o.LogFacade
import o.ServiceLocator
import app.ApiService
import java.net.URLEncoder
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.domain.data.model.node.NodeInfo
import java.io.IOException
import retrofit2.Response
import com.prirero.android.models.result.NetworkResult
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import common.CachedEntryFlow
import com.fasterxml.jackson.core.type.TypeReference
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import androidx.lifecycle.MutableLiveData

class EventRepository private constructor(
    private val indexProvider: IndexProvider,
    private val db: PrireRoDB,
    private val scope: CoroutineScope,
    private val featureFlags: FeatureFlags,
    val dispatcher: CoroutineDispatcher,
) : EventClient {
    constructor(
        indexProvider: IndexProvider,
        db: PrireRoDB,
    ) : this(
        indexProvider,
        db,
        ServiceLocator.scope,
        FeatureFlags,
        Dispatchers.IO,
    )

    lateinit var event: PrireRoEvent
    /**
     * This stays an empty string until it is set, and buildParams reads its value at call time.
     */
    val invitationToken = AtomicReference("")
    val loaded = MutableLiveData<Boolean>()

    fun database(): PrireRoDB = db
    fun ioDispatcher(): CoroutineDispatcher = dispatcher
    val dispatcherIO: CoroutineDispatcher get() = dispatcher

    // The loaders name these members in other ways too.
    val database: PrireRoDB get() = db
    var currentEvent: PrireRoEvent
        get() = event
        set(value) { event = value }
    val prireRoEvent: PrireRoEvent? get() = if (hasEvent()) event else null
    val isPrireRoEventInitialized: Boolean get() = hasEvent()
    fun hasAppIdentity() = hasEvent()
    fun isAppIdAvailable() = hasEvent()
    fun hasAppEidPid() = hasEvent()
    fun hasAppEid() = hasEvent()
    fun hasApp() = hasEvent()
    fun isLoggedIn() = hasEvent()
    fun isSelectedEventInitialized() = hasEvent()
    fun appIdentity() = event
    fun currentEvent() = event
    fun appInfo() = event
    val appInfo: PrireRoEvent get() = event
    val info: PrireRoEvent get() = event
    fun userInfo() = event
    fun write() = event
    val selectedEvent: PrireRoEvent get() = event
    fun responseCache() = db
    fun services() = db
    fun storage() = db
    fun documentStore() = db
    val cacheDatabase: PrireRoDB get() = db
    val store: PrireRoDB get() = db
    val repository: PrireRoDB get() = db
    val sourceLoader: PrireRoDB get() = db
    fun dispatcher() = dispatcher
    fun ioContext() = dispatcher
    fun read() = dispatcher
    val context: CoroutineDispatcher get() = dispatcher
    val provideIoDispatcher: CoroutineDispatcher get() = dispatcher
    fun withRequiredParams(params: Any) = buildParams(params)
    fun prepareParams(params: Any) = buildParams(params)
    fun toBodyJsonParams(params: Any) = buildParams(params)

    /** The Retrofit service of the app's API, on the app's Retrofit instance. */
    val apiService: ApiService by lazy { ServiceLocator.retrofit().create(ApiService::class.java) }
    val api: ApiService get() = apiService

    /** performRequest for callers that hold their body and headers as untyped maps; null values are left out of the body. */
    suspend fun request(method: String, path: String, params: Map<*, *>? = null, headers: Map<*, *>? = null, useCache: Boolean = false): String? =
        performRequest(
            method,
            path,
            params?.entries?.mapNotNull { (k, v) -> v?.let { k.toString() to it } }?.toMap(),
            headers.orEmpty().entries.associate { (k, v) -> k.toString() to v.toString() },
            useCache,
        )

    // request as the loaders name it too.
    suspend fun postRequest(method: String, path: String, params: Map<*, *>? = null, headers: Map<*, *>? = null, useCache: Boolean = false) = request(method, path, params, headers, useCache)
    suspend fun fetch(method: String, path: String, params: Map<*, *>? = null, headers: Map<*, *>? = null, useCache: Boolean = false) = request(method, path, params, headers, useCache)
    suspend fun send(method: String, path: String, params: Map<*, *>? = null, headers: Map<*, *>? = null, useCache: Boolean = false) = request(method, path, params, headers, useCache)
    suspend fun post(method: String, path: String, params: Map<*, *>? = null, headers: Map<*, *>? = null, useCache: Boolean = false) = request(method, path, params, headers, useCache)
    suspend fun fetchJson(httpMethod: String, endpointPath: String, requestBody: Map<*, *>? = null, additionalHeaders: Map<*, *>? = null, includeConferenceHeaders: Boolean = false) =
        request(httpMethod, endpointPath, requestBody, additionalHeaders, includeConferenceHeaders)

    /** The reads above: a GET of [url] (or of [value]) with [id] as its last path segment, or a POST of [params]; the answer as parsed JSON. */
    private suspend fun lookup(url: String? = null, id: Any? = null, value: String? = null, params: Map<String, Any?> = emptyMap(), headers: Map<String, String>): Any? =
        request(if (params.isEmpty()) "GET" else "POST", listOfNotNull(url ?: value, id?.toString()).joinToString("/"), params.takeIf { it.isNotEmpty() }, headers)
            ?.let { mapper.readValue(it, Any::class.java) }

    private suspend fun load(url: String, headers: Map<String, String>): Any? = lookup(url = url, headers = headers)

    /** The data server address the user's settings name ("server_url"); empty means the app's default. */
    fun getServerUrl(): String =
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(o.MainApplication.instance).getString("server_url", "") ?: ""

    fun hasEvent() = this::event.isInitialized

    /** Blocks the user [pid] in the event [appEidPid]: their posts stay hidden from now on. */
    suspend fun blockUser(appEidPid: String, pid: String) = withContext(dispatcher) {
        db.eventDao().insertBlockedUser(o.DBBlockedUser(appEidPid, pid))
    }

    /** Lifts the block on the user [pid] in the event [appEidPid]. */
    suspend fun unblockUser(appEidPid: String, pid: String) = withContext(dispatcher) {
        db.eventDao().deleteBlockedUser(appEidPid, pid)
    }

    /** The users blocked in the event [appEidPid], again after every change. */
    fun blockedUserIds(appEidPid: String): Flow<List<String>> = db.eventDao().watchBlockedUserIds(appEidPid)
    fun requireEvent() = event
    /**
     * Before any event is set, initials are shown by default.
     */
    fun shouldShowUserInitials() = when {
        hasEvent() -> event.shouldShowUserInitials
        else       -> true
    }

    internal fun buildParams(params: Any) = mapOf(
        "params"          to params,
        "platform"        to "android",
        "env"             to "native",
        "timezone"        to TimeZone.getDefault(),
        "lang"            to Locale.getDefault().toLanguageTag(),
        "version"         to "2.21.0",
        "invitationToken" to invitationToken.get(),
    )

    /**
     * The sync runs in the shared scope and this call returns without waiting for it or surfacing
     * its errors.
     */
    internal fun startSync(
        eid: String,
    ) {
        scope.launch {
            withContext(dispatcher) {
                indexProvider.sync(eid)
            }
        }
    }

    /**
     * Requires setEvent to have run first, because event is read after the request and an unset
     * lateinit throws. A non-2xx error is reported and rethrown, any other non-success result
     * returns null, and only a success is stored as a CachedResponse.
     */
    suspend fun performRequest(
        method: String,
        url: String,
        body: Map<String, Any>? = null,
        headers: Map<String, String>,
        useCache: Boolean,
    ): String? {
        val userHeaders = mutableMapOf<String, String>().apply {
            if (!useCache) {
                put("Cache-Control", "no-cache")
            }

            // Caller headers are added last, so a caller-supplied Cache-Control replaces the
            // no-cache default.
            putAll(headers)
        }

        // The hash is taken before the request. A null body hashes to 0, so every GET for the same
        // url and event shares one hash.
        val bodyHash = body.hashCode()

        // The match is case-sensitive, so any method other than exactly "POST", including "post"
        // or "PUT", is sent as a GET.
        val result = when(method) {
            "POST" -> withContext(dispatcher) {
                Request.post<Map<*, *>>(url, body, userHeaders)
            }

            else   -> withContext(dispatcher) {
                Request.get<Map<*, *>>(url, userHeaders)
            }
        }

        val map = when (result) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error   -> {
                val e = result.exception
                val status = result.httpCode

                LogFacade.report(e)

                throw e
            }
            else       -> {
                return null
            }
        }

        val eid = event.appEIDPID
        val data = withContext(dispatcher) {
            mapper.writeValueAsString(map)
        }

        val retry = CachedResponse(url, eid, bodyHash, data)

        runRetry(retry)

        return data
    }

    suspend fun lookupSimple(
        url: String,
        headers: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(dispatcher) {
            lookup(
                url = url,
                headers = headers,
            )
        }

    suspend fun lookupWithValue(
        url: String,
        value: Any?,
        headers: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(dispatcher) {
            lookup(
                url = url,
                id = value,
                headers = headers,
            )
        }

    suspend fun lookupByString(
        value: String,
        headers: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(dispatcher) {
            lookup(
                value = value,
                headers = headers,
            )
        }

    suspend fun writeByString(
        value: String,
        headers: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(dispatcher) {
            lookup(
                value = value,
                headers = headers,
            )
        }

    suspend fun queryWithMaps(
        value: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(dispatcher) {
            lookup(
                value = value,
                params = params,
                headers = headers,
            )
        }

    suspend fun readWithMap(
        url: String,
        params: Map<String, Any>,
        headers: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(dispatcher) {
            lookup(
                url = url,
                params = params,
                headers = headers,
            )
        }

    suspend fun fetchSimple(
        url: String,
        headers: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(dispatcher) {
            load(
                url = url,
                headers = headers,
            )
        }

    suspend fun setEvent(
        event: PrireRoEvent,
    ) {
        this.event = event

        // loaded flips to true before the analytics tags and the active flag in the database are
        // updated.
        loaded.postValue(true)

        val analytics = FirebaseCrashlytics.getInstance()
        val anonymizedPid = event.anonymizedPid

        // Crashlytics sanitizes the user id and applies it on its own worker
        analytics.setUserId(anonymizedPid)

        analytics.setCustomKey("eid", event.eid)

        analytics.setCustomKey("pid", event.anonymizedPid)

        analytics.setCustomKey("container", "examplecorp19")

        Datadog.setUserInfo(
            id = event.anonymizedPid,
            extraInfo = mapOf(
                "eid"    to event.eid,
                "region" to event.region,
            ),
        )

        // The incoming event is marked active before it is compared with the stored active event,
        // so an event that is already active matches and nothing is written. Otherwise the
        // previous active event is cleared before the new one is saved, which leaves at most one
        // active event.
        db.runTransaction {
            db.eventDao()
                .run {
                    event.activeEvent = true
                    val active = activeEvent()

                    if (event == active) {
                        return@runTransaction
                    }

                    active?.apply {
                        activeEvent = false
                    }?.let { updateEvent(it) }

                    updateEvent(event)
                }
        }
    }

    /**
     * A GET of [url] read as T. With [cache], the stored answer for the url is observed (each new
     * answer is emitted again) and a refresh starts when collection begins; without, the one answer
     * of a request sent with "Cache-Control: no-cache".
     */
    inline fun <reified T : Any> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T> {
        val type = object : TypeReference<T>() {}
        if (!cache) return flow { emit(load(url, headers, false, type)) }
        val eidPid = if (hasEvent()) event.appEIDPID else ""
        return CachedEntryFlow(database.cacheDao().observe(url, 0, eidPid).distinctUntilChanged())
            .map { parse(it, type) }
            .flowOn(dispatcher)
            .onStart { refresh(url, headers, cache) }
    }

    /** A POST of [body] to [url] read as T, as a flow of the one answer. */
    inline fun <reified T : Any> postDataFlow(url: String, body: Map<String, Any>, cache: Boolean, headers: Map<String, String>): Flow<T> = flow {
        performRequest("POST", url, body, headers, cache)?.let { emit(mapper().readValue(it, object : TypeReference<T>() {})) }
    }

    /** [value] (parsed JSON) read as T. */
    fun <T> parse(value: Any, type: TypeReference<T>): T = mapper.convertValue(value, type)

    /** GETs [url] again, which stores the answer for the cache's observers; a failure is logged. */
    suspend fun refresh(url: String, headers: Map<String, String>, useCache: Boolean) {
        try {
            performRequest("GET", url, null, headers, useCache)
        } catch (e: Exception) {
            onLoadFailed(url, e)
        }
    }

    /** A GET of [url] read as T; a request that yields no answer throws. */
    suspend fun <T> load(url: String, headers: Map<String, String>, useCache: Boolean, type: TypeReference<T>): T =
        mapper.readValue(performRequest("GET", url, null, headers, useCache) ?: throw IllegalStateException("No answer from $url"), type)

    /** A POST of [body] to [url] read as T; a request that yields no answer throws. */
    suspend fun <T> post(useCache: Boolean, url: String, body: Map<String, Any>, type: TypeReference<T>, headers: Map<String, String>): T =
        mapper.readValue(performRequest("POST", url, body, headers, useCache) ?: throw IllegalStateException("No answer from $url"), type)

    /** A GET of [url] read as a JSON object; a failed request becomes an error result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchDocuments(url: String): NetworkResult<Map<String, Any?>> =
        try {
            val reply = performRequest("GET", url, null, emptyMap(), false)
            NetworkResult.Success(if (reply == null) emptyMap() else mapper.readValue(reply, Map::class.java) as Map<String, Any?>)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }

    fun onLoadFailed(url: String, error: Throwable) {
        LogFacade.log(error, "Loading $url failed")
    }

    /** The [IndexProvider] this repository was built with, for callers that ask it for invitations themselves. */
    val invitationService: IndexProvider get() = indexProvider

    /** The user the last checked activation code was invited as ("" when none). */
    val authorizedUser = AtomicReference("")

    /** The invitations of the account [userId]. */
    suspend fun fetchInvitations(userId: String): NetworkResult<InvitationResponse> =
        withContext(dispatcher) { indexProvider.loadInvitations(userId) }

    /** Deletes [account] from the database. */
    suspend fun removeAccount(account: DBAccount) {
        db.runTransaction {
            db.eventDao().deleteAccount(account)
        }
    }

    /** Deletes the active event, if any, and returns how many events remain. */
    suspend fun removeActiveEvent(): Int =
        db.runTransaction {
            db.eventDao().run {
                activeEvent()?.let { removeInvitation(it.appEIDPID) }
                countEvents()
            }
        }

    /**
     * Where the event of an activation code lives, looked up by the code's [hash]. The sources give
     * no path for the lookup, so the hash is asked for as is, relative to the server address of the
     * settings ("server_url", else the app's default).
     */
    suspend fun resolveNode(hash: String): NetworkResult<NodeInfo> = call {
        val server = getServerUrl().ifEmpty { o.MainApplication.getInstance().getDefaultServerUrl() }
        apiService.getNodeInfo(server.toHttpUrl().resolve(hash).toString(), emptyMap())
    }

    /** A POST of the activation [body] to [url], with [deviceInfo] as headers; the answer is the event. */
    suspend fun activateEvent(url: String, body: Map<String, Any?>, deviceInfo: Map<String, Any>): NetworkResult<PrireRoEvent> =
        call { apiService.postEvent(url, body, deviceInfo) }

    /** A POST of a data source's [params] to [url]; the answer as a JSON object. */
    suspend fun fetchDataSource(url: String, params: Map<String, Any?>, headers: Map<String, String>): NetworkResult<Map<String, Any?>> =
        call { apiService.postJson(url, params, headers) }

    /** A POST of a PDF document's annotations [body] to [url]. */
    suspend fun postPdfAnnotation(url: String, body: Map<String, Any?>): NetworkResult<com.prirero.android.models.pdf.PdfAnnotationAnswer> =
        call { apiService.postPdfAnnotation(url, body) }

    /** Runs a Retrofit [request] on the dispatcher: its body on a 2xx answer, else an error with the answer's status. */
    private suspend fun <T : Any> call(request: suspend () -> Response<T>): NetworkResult<T> =
        withContext(dispatcher) {
            try {
                val response = request()
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body() ?: throw IOException("No body"))
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    /** Deletes [event] from the database. */
    suspend fun removeEvent(event: PrireRoEvent) {
        o.removeRegistration(event)
        db.runTransaction {
            db.eventDao().removeInvitation(event.appEIDPID)
        }
    }

    suspend fun saveEvent(
        event: PrireRoEvent,
    ) {
        db.runTransaction {
            db.eventDao().updateEvent(event)
        }
    }

    suspend fun cacheEvent(
        event: PrireRoEvent,
    ) {
        // Tracking is applied before the insert, so the stored row already carries it.
        EventTracking.applyTracking(event)

        db.runTransaction {
            db.eventDao().insertEvent(event)
        }
    }

    suspend fun refreshAccount(
        account: DBAccount,
    ) {
        db.runTransaction {
            db.eventDao().updateAccount(account)
        }
    }

    suspend fun saveAccount(
        account: DBAccount,
    ) {
        db.runTransaction {
            db.eventDao().insertAccount(account)
        }
    }

    /**
     * Only active events are searched, and the match is an exact string comparison.
     */
    suspend fun hasActCode(
        actCode: String,
    ): Boolean {
        return db.runTransaction {
            db.eventDao().activeEvents()
        }.any {
            it.actCode == actCode
        }
    }

    suspend fun matchingAccounts(
        actCode: String,
    ): List<DBAccount> {
        val allAccounts =
            db.eventDao().watchAccounts().distinctUntilChanged().first()

        // Invitations are loaded one account at a time. A null userId is queried as "", and an
        // account whose lookup fails is dropped rather than failing the whole call.
        val matchingAccounts = allAccounts.mapNotNull { dbAccount ->
            val userId = dbAccount.identifier ?: ""
            withContext(dispatcher) {
                indexProvider.loadInvitations(userId)
            }.let { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // An account matches if an invitation or one of its nested invitations has the code
                        (result.data as InvitationResponse).invitations.any { invitationResult ->
                            invitationResult.actcode == actCode ||
                                (invitationResult.invitations ?: emptyList()).any { item ->
                                    item.actcode == actCode
                                }
                        }.let { matches ->
                            when {
                                matches -> {
                                    dbAccount
                                }

                                else    -> null
                            }
                        }
                    }

                    else       -> null
                }
            }
        }

        // Matching accounts are inserted again after matching.
        matchingAccounts.forEach {
            saveAccount(it)
        }

        return matchingAccounts
    }

    fun actCodesFlow(
        userId: String,
    ): Flow<List<String>> {
        // With the flag off, this emits a single empty list and never watches the database.
        return when {
            featureFlags.isEnabled() -> {
                db.eventDao().watchActCodes(userId)
            }

            else                 -> flowOf(emptyList())
        }
    }

    private suspend fun runRetry(
        retry: CachedResponse,
    ) {
        db.runTransaction {
            db.eventDao().insertRetry(retry)
        }
    }

    companion object {
        /**
         * Unknown JSON fields are ignored instead of failing deserialization.
         */
        val mapper: ObjectMapper = jacksonObjectMapper().apply {
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            configure(MapperFeature.INFER_PROPERTY_MUTATORS, false)
        }

        // The loaders name the mapper and the converter factory in these ways too.
        @JvmStatic fun mapper(): ObjectMapper = mapper
        @JvmStatic fun objectMapper(): ObjectMapper = mapper
        val jacksonConverter: ObjectMapper get() = mapper
        @JvmStatic fun createConverterFactory(): Converter.Factory = converterFactory
        fun read(): ObjectMapper = mapper
        @JvmStatic fun RemoteActionCompatParcelizer(): ObjectMapper = mapper
        @JvmStatic fun convertRows(rows: List<*>): List<Any?> = flattenRows(rows)

        /** A GET of [url] on [provider]'s dispatcher, its JSON answer read as lists and maps (the remote filters' answer is a list, which performRequest's object read refuses); a failed request becomes an error result. */
        @JvmStatic suspend fun fetch(provider: EventRepository, url: String): NetworkResult<Any> =
            withContext(provider.dispatcher) { Request.get<Any>(url, mapOf("Cache-Control" to "no-cache")) }

        /** The repository the app runs on ([ServiceLocator.eventRepository]). */
        @JvmStatic val instance: EventRepository get() = ServiceLocator.eventRepository()

        /** [id] as one URL path segment. */
        @JvmStatic fun normalizeId(id: String): String = URLEncoder.encode(id, "UTF-8").replace("+", "%20")

        // Tries the scalars converters first and falls back to JSON
        val converterFactory: Converter.Factory = object : Converter.Factory() {
            private val jacksonFactory: Converter.Factory = JacksonConverterFactory.create(mapper)
            private val scalarsFactory: Converter.Factory = ScalarsConverterFactory.create()

            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit,
            ): Converter<ResponseBody, *>? =
                scalarsFactory.responseBodyConverter(type, annotations, retrofit)
                    ?: jacksonFactory.responseBodyConverter(type, annotations, retrofit)

            override fun requestBodyConverter(
                type: Type,
                parameterAnnotations: Array<Annotation>,
                methodAnnotations: Array<Annotation>,
                retrofit: Retrofit,
            ): Converter<*, RequestBody>? =
                scalarsFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
                    ?: jacksonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }

        // Appends a timestamp query parameter; keeps the url as is if it can't be parsed
        fun addCacheBuster(url: String): String =
            runCatching {
                Uri.parse(url).buildUpon()
                    .appendQueryParameter("_", DateTime.now().millis.toString())
                    .build()
                    .toString()
            }.getOrDefault(url)

        // Merges the "value" and "doc" maps of each row into the row itself
        fun flattenRows(rows: List<*>): List<Any?> = rows.map { row ->
            if (row is Map<*, *>) {
                row.toMutableMap().apply {
                    (row["value"] as? Map<*, *>)?.let { putAll(it) }
                    (row["doc"] as? Map<*, *>)?.let { putAll(it) }
                }
            } else {
                row
            }
        }
    }

}
