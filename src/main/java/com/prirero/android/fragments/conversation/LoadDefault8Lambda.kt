package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.EventRepository

/**
 * Emits the first JSON list stored for [path] in the current event,
 * parsed into a generic `List<Map<String, Any?>>`.
 */
class LoadDefault8Lambda(
    private val provider: EventRepository,
    private val path: String
) : suspend (FlowCollector<List<Map<String, Any?>>?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any?>>?>, value: Any?) {
        val result = with(provider) {
            // event is lateinit: use an empty id while it has not been set
            val eventId = try {
                event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val typeRef = LoadDefault8TypeRef()
            // Repeats of an equal record are dropped before parsing.
            val jsonFlow = repository.documentStore().observe(path, 0, eventId).distinctUntilChanged()
            // Observation and parsing run on the provider's dispatcher. Null records are skipped
            // upstream, so this waits for the first non-null one, then cancels. Null only if the
            // store flow completes first.
            LoadDefault8ParseFlow(LoadDefault8Flow(jsonFlow), typeRef)
                .flowOn(dispatcher)
                .firstOrNull()
        }
        collector.emit(result)
    }
}
