/*
 * Turns each decoded list of blocks into page state for a BlocksListViewModel. Blocks are mapped
 * to items with the view model's mapping context and options, and unsupported items are dropped.
 * The items are then appended to the current data or replace it, and error, loading and refresh
 * flags are cleared. A result with no items, or one ending in a no-comments item, gets an empty
 * state chosen from the nav doc. The state and the next-page cursor are then pushed back to the
 * view model.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.flow.FlowCollector

/**
 * When appendExisting is true, items from earlier pages are kept and new ones are added after
 * them; when false, the new items replace them.
 */
internal class BlockListCollector(
    private val viewModel: BlocksListViewModel,
    private val appendExisting: Boolean,
) : FlowCollector<List<BlockInfo<*, *>>> {

    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        viewModel.loading.set(true)
        val mapped = value.map {
            BlockItemMapper.blockInfo(it, viewModel.mappingContextSource.mappingContext(), viewModel.mappingOptions)
        }.filter { it !is UnsupportedBlockItem }
        val pageState = if (appendExisting) {
            viewModel.pageState().let { state ->
                state.copy(
                    data = state.data.orEmpty().toMutableList().also { it.addAll(mapped) },
                    error = null,
                    loading = false,
                    refreshing = false,
                    emptyState = null,
                )
            }
        } else {
            viewModel.pageState().copy(
                data = mapped,
                error = null,
                loading = false,
                refreshing = false,
                emptyState = null,
            )
        }.withComposePostAction(value.firstOrNull { it.blockType == BlockType.CONFIG })

        // No blocks, or only a trailing "no-comments" block: show an empty state
        val updated = if (pageState.data.isNullOrEmpty() || pageState.data?.lastOrNull()?.label == "no-comments") {
            // filtered copy, not used further
            val withoutNoComments = pageState.data?.filter { it.label != "no-comments" }
            // navDoc must be a non-null BlocksListNavDoc here, or this line throws.
            val emptyState = (viewModel.navDoc!! as BlocksListNavDoc).let { doc ->
                when {
                    // An author_id param takes precedence: an author's list shows Authored even if
                    // posting is available.
                    doc.dataSource.params["author_id"] != null -> EmptyState.Authored
                    pageState.composePostAction != null -> EmptyState.PostingEnabled
                    else -> EmptyState.PostingDisabled
                }
            }
            pageState.copy(error = null, loading = false, refreshing = false, emptyState = emptyState)
        } else {
            pageState
        }
        viewModel.setPageState(updated)
        // The cursor comes from the last non-config block; a page of only config blocks passes
        // null.
        viewModel.setNextPage(value.lastOrNull { it.blockType != BlockType.CONFIG }?.nextPage)
    }
}
