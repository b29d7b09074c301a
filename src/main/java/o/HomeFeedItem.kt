package o

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType

/**
 * One item of the Compose home feed: a block of the page, under its id, drawn by the block's own
 * creator (written from its callers: HomeFeedItemId, LazyItemContent, BlockListCollector). Its label
 * is the block's id, so the feed's trailing "no-comments" block is found by it.
 */
open class HomeFeedItem(val id: String?, val label: String?, val block: BlockInfo<*, *>)

/** A block the Compose home feed does not draw; BlockListCollector drops it. */
class UnsupportedBlockItem(block: BlockInfo<*, *>) : HomeFeedItem(block.id, block.id, block)

/**
 * Makes the feed's items from its blocks. The types the feed draws are those that
 * blocks.BlockElementMapper gives an element of their own; the others are unsupported.
 */
object BlockItemMapper {
    private val unsupported = setOf(
        BlockType.FEED_INLINE, BlockType.BANNER_IMAGE, BlockType.LIST, BlockType.SLIDER, BlockType.EDIT_TEXT,
        BlockType.TOGGLE, BlockType.ATTACHMENT, BlockType.MEETING, BlockType.SELECT, BlockType.UNKNOWN, BlockType.CONFIG,
    )

    fun blockInfo(block: BlockInfo<*, *>, readOnly: Boolean, options: List<String>): HomeFeedItem =
        if (block.blockType == null || block.blockType in unsupported) UnsupportedBlockItem(block)
        else HomeFeedItem(block.id, block.id, block)
}
