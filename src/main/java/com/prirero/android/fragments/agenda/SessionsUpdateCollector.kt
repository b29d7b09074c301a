/*
 * Forwards the SESSIONS_UPDATE string from each content update to the wrapped collector and drops
 * updates that lack that key.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.FlowCollector

class SessionsUpdateCollector(private val collector: FlowCollector<String>) : FlowCollector<ContentUUIDs> {
    override suspend fun emit(value: ContentUUIDs) {
        value.updates.get("SESSIONS_UPDATE")?.let {
            collector.emit(it)
        }
    }
}
