/*
 * Base type for a feed section that holds an id, a sequence of items and a JSON theme. Each block
 * hook returns a section, and by default returns this unchanged. Subclasses override a hook to
 * hand back an updated section.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode
import o.ActionItem

abstract class ContentSection protected constructor(
    open val id: String,
    open val data: Sequence<ActionItem>,
    open val theme: JsonNode
) {
    /**
     * Defaults the theme to MissingNode, so theme is never null.
     */
    public constructor(id: String, data: Sequence<ActionItem>) : this(id, data, MissingNode.getInstance())

    public open fun onBlockRemoved(blockId: String): ContentSection = this
    public open fun onBlockAdded(blockId: String, info: Any): ContentSection = this
    public open fun onBlockDataChanged(blockId: String, data: Any): ContentSection = this
    public open fun onBlockUpdated(blockId: String, content: Any?, actions: Any?, mapper: ObjectMapper): ContentSection = this
}
