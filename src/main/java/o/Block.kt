package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * A block of a feed or home page: its id, the items it holds and its theme. Each change returns a
 * block; a block that holds nothing that changes returns itself.
 */
abstract class Block(open val id: String, open val data: Sequence<Any>, open val theme: JsonNode) {

    open fun onBlockAdded(blockId: String, info: Any): Block = this

    open fun onBlockUpdated(blockId: String, content: Any?, actions: Any?, mapper: ObjectMapper): Block = this

    open fun onBlockRemoved(blockId: String): Block = this

    open fun onBlockDataChanged(blockId: String, data: Any): Block = this
}
