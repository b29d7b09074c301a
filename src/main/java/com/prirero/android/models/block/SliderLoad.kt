/*
 * Reads the cached entry for an endpoint from the loader's database and decodes it into a list of
 * blocks. The cache flow goes through a string mapper and a typed reader on the loader's
 * dispatcher, and only the first value is emitted.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import core.EventRepository
import o.StringFlowMapper

// Loads the blocks of the endpoint on the loader's dispatcher and emits the first result (or null).
internal suspend fun FlowCollector<List<BlockInfo<*, *>>?>.loadSliderBlocks(blockLoader: EventRepository, endpoint: String, throwable: Throwable) {

    // Without an app id the cache is queried with an empty string as the last filter argument.
    val appEidPid = if (blockLoader.isAppIdAvailable()) {
        blockLoader.appInfo().appEIDPID
    } else {
        ""
    }

    val loadSourceFlow = blockLoader.database
            .cacheDao()
            .observe(
                    endpoint,
                    0,
                    appEidPid
            ).distinctUntilChanged()

    // The anonymous subclass keeps the full generic list type at runtime so Jackson can build
    // BlockInfo elements.
    val typeReference = object : TypeReference<List<BlockInfo<*, *>>?>() {}

    val resultFlow = TypedLoadFlow(StringFlowMapper(loadSourceFlow), typeReference)
            .flowOn(blockLoader.dispatcher)

    // firstOrNull stops collecting after the first value, so later cache changes are not emitted;
    // an upstream that completes empty yields null.
    emit(resultFlow.firstOrNull())
}
