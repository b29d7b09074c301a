/*
 * Loads a note document by first sending a POST request through the repository. Whether that
 * request succeeded, together with the cache flag, picks the path. If both hold, the caller's
 * collector keeps receiving documents decoded from the cache row as it changes. Otherwise at most
 * one document is read from the cache once.
 */
package o

import core.EventRepository
import common.CachedResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<NoteDocument>.`NoteDocumentLoadFlow`(
    useCache: Boolean,
    provider: EventRepository,
    path: String,
    headers: Map<String, String>,
    typeRef: TypeReference<NoteDocument>,
    params: Map<String, String>
) {
    // A failed request turns into null here rather than throwing, which sends control to the
    // single cache read below.
    val content = runCatching {
        provider.request("POST", path, headers, params, useCache)
    }.getOrNull()

    if (useCache && content != null) {
        // The event is set late; until then an empty id is used
        val appId = try { provider.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" }
        // The portal key is the hash of the headers map, so equal header maps look up the same
        // cache row.
        val portalId = headers.hashCode()

        // distinctUntilChanged skips a cache row that repeats the previous one unchanged, so the
        // same document is not decoded twice in a row.
        val flow: Flow<CachedResponse?> = provider.database.cacheDao()
            .observe(path, portalId, appId)
            .distinctUntilChanged()
        val first = NoteDocumentDecodingFlow(
            upstream = StringFlowMapper(flow),
            reference = NoteDocumentTypeRefFour()
        )
        // Collecting upstream runs on the repository's dispatcher, and this call suspends for as
        // long as the observed flow emits.
        emitAll(first.flowOn(provider.dispatcher))
    } else {
        val appId = try { provider.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" }
        // Nothing is emitted when no row matches this path, header hash and id.
        provider.database.cacheDao()
            .fetch(path, headers.hashCode(), appId)
            ?.let { doc -> emit(EventRepository.objectMapper().readValue<NoteDocument>(doc.body, typeRef)) }
    }
}
