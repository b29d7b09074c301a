/*
 * Holds an ordered sequence of child ActionItems and answers node lookups, removals and updates by
 * delegating to those children, returning a new copy instead of changing itself. containsNode and
 * removeNode search the children first and fall back to the base ActionItem behaviour, while
 * updateNode picks its path by the type of input.
 */
package o

import blocks.BlockElementMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import o.ActionItem
import com.prirero.android.modules.feed.InlineBlockInfo

data class InlineBlock(
    val data: Sequence<ActionItem>,
    override val id: String,
    override val action: AppScriptInfo?,
    private val shouldShowUserInitials: Boolean,
    val authorId: String?
) : ActionItem(id, action) {

    override fun containsNode(nodeId: String): Boolean {
        return super.containsNode(nodeId) || data.any {
            it.containsNode(nodeId)
        }
    }

    override fun removeNode(nodeId: String): ActionItem? {
        // Removing this block's own id yields null, so whoever holds this block drops it whole.
        if (this.id == nodeId) return null
        // Only the first child that contains the node is changed.
        val index = data.indexOfFirst { it.containsNode(nodeId) }
        return when {
            index >= 0 -> {
                // The list is nullable so a child that removes itself can leave null at its index,
                // which is then filtered out: children [a, b, c] with b removed give [a, c].
                val filteredItems = data.toMutableList<ActionItem?>()
                    .apply {
                        val item = data.elementAt(index)
                        set(index, item.removeNode(nodeId))
                    }
                    .filterNotNull()
                    .asSequence()
                withItems(filteredItems)
            }
            else -> super.removeNode(nodeId)
        }
    }

    override fun updateNode(input: Any, nodeId: String): ActionItem {
        // a map with a label updates the child that contains the node
        if (input is Map<*, *> && input["label"] != null) {
            val mutableItems = data.toMutableList()
            // If no child contains the node, the items stay as they are but a new copy is still
            // returned.
            val existingItem = mutableItems.firstOrNull { it.containsNode(nodeId) }
            existingItem?.let {
                val index = mutableItems.indexOf(it)
                mutableItems[index] = existingItem.updateNode(input, nodeId)
            }
            return withItems(mutableItems.asSequence())
        }

        if (input is InlineBlockInfo) {
            val mutableItems = data.toMutableList()
            // Placeholders are dropped first; if the mapper returns null, only that removal takes
            // effect.
            mutableItems.removeAll { it is InlineBlockPlaceholder }
            BlockElementMapper.toInlineElement(input, shouldShowUserInitials, input.authorId)?.let {
                mutableItems.add(it)
            }

            return withItems(mutableItems.asSequence())
        }

        // A failed conversion gives an empty list, so the steps below only strip placeholders and
        // nested blocks.
        val inputMaps = runCatching {
            ObjectMapperFactory.getMapper()
                .convertValue(input, object : TypeReference<List<InlineBlockInfo>>() {})
        }.getOrNull() ?: listOf<InlineBlockInfo>()

        val mutableItems = data.toMutableList().apply {
            removeAll { it is InlineBlockPlaceholder }
            removeAll { it is InlineBlock }
            addAll(inputMaps.mapNotNull {
                BlockElementMapper.toInlineElement(
                    it,
                    shouldShowUserInitials,
                    it.authorId
                )
            })
        }
        return withItems(mutableItems.asSequence())
    }

    /**
     * copy keeps id, action, the initials flag and authorId, and swaps only the children.
     */
    private fun withItems(items: Sequence<ActionItem>) = copy(data = items)
}
