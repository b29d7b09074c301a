/*
 * Emits a single cached block list for the key, or null: the cache observation is filtered to
 * non-null content, parsed by Jackson on the repository dispatcher, and cut off after its first
 * item.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class BlocksFirstLoader(private val provider: EventRepository, private val key: String) {
    suspend fun load(collector: FlowCollector<List<BlockInfo<*, *>>?>) {
        // The event is set late; while it is unset an empty id is used
        val appPID = try {
            provider.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = BlocksListTypeRef()
        val flow = provider.database.cacheDao()
            .observe(key, 0, appPID).distinctUntilChanged()

        val blocksFlow = BlocksReadFlow(
            NonNullContentFlow(flow), reference
        ).flowOn(
            provider.dispatcher
        )
        // firstOrNull cancels the observation after the first parsed list, and null is emitted if
        // the flow ends without any content.
        collector.emit(blocksFlow.firstOrNull())
    }
}
