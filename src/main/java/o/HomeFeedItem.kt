package o

import com.prirero.android.models.block.BlockInfo
import blocks.BlockElementMapper
import blocks.UnsupportedBlockElement

/**
 * One item of the Compose home feed: a block of the page, under its id, with the element that
 * blocks.BlockElementMapper maps it to, drawn by the block's own creator (written from its callers:
 * HomeFeedItemId, LazyItemContent, BlockListCollector). Its label is the block's id, so the feed's
 * trailing "no-comments" block is found by it.
 */
open class HomeFeedItem(val id: String?, val label: String?, val block: BlockInfo<*, *>, val element: ContentSection)

/** A block the Compose home feed does not draw (the mapper's UnsupportedBlockElement); BlockListCollector drops it. */
class UnsupportedBlockItem(block: BlockInfo<*, *>, element: ContentSection) : HomeFeedItem(block.id, block.id, block, element)

/** Makes the feed's items from its blocks through blocks.BlockElementMapper. */
object BlockItemMapper {
    fun blockInfo(block: BlockInfo<*, *>, readOnly: Boolean, options: List<String>): HomeFeedItem =
        BlockElementMapper.toBlockElement(block, readOnly, options).let {
            if (it is UnsupportedBlockElement) UnsupportedBlockItem(block, it) else HomeFeedItem(block.id, block.id, block, it)
        }
}
