/*
 * Reads the stored entries for the endpoint, turns them into strings, decodes them against a
 * generic type and emits only the first result; the error argument is unused.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Handles a failed load by emitting the first value decoded from the stored records for [endpoint].
 */
internal class ReloadLoadAction(private val provider: EventRepository, private val endpoint: String) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        // Without an app, an empty string is passed as the page key.
        val pageIndex =
            if (provider.hasApp()) provider.write().appEIDPID else ""

        val result = (object : TypeReference<Any?>() {}).let { type ->
            provider.storage()
                .cacheDao()
                .observe(endpoint, 0, pageIndex)
                .distinctUntilChanged()
                .let {
                    // Decoding runs upstream on the context from provider.read(); firstOrNull
                    // stops after one value, or gives null if none arrives.
                    TypedFlow(DelayToStringFlow(it), type)
                        .flowOn(provider.read())
                }
                .firstOrNull()
        }
        collector.emit(result)
    }
}
