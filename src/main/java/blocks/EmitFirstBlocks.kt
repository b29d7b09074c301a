package blocks

import com.prirero.android.models.block.BlockInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the first block list parsed from the entries that the repository holds
 * for [url] under the current event, or null when there is none.
 */
internal suspend fun emitFirstBlocks(
    collector: FlowCollector<Any?>,
    provider: EventRepository,
    url: String,
) {
    // The event is a lateinit property; until it is set, an empty id is used.
    val event = try {
        provider.event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    val appEIDPID = if (event != null) event.appEIDPID else ""
    val reference = BlockInfoListType()
    // Identical consecutive entries are dropped before parsing, and upstream work runs on the
    // repository's context.
    val blocks = provider.repository.cacheDao()
        .observe(url, 0, appEIDPID)
        .distinctUntilChanged()
        .jsonStrings()
        .readBlockLists(reference)
        .flowOn(provider.context)
    // Collection stops after the first parsed list, and an empty flow emits null.
    val first: List<BlockInfo<*, *>>? = blocks.firstOrNull()
    collector.emit(first)
}
