/*
 * Gives the JSON-node local Jackson's shared MissingNode, an absent-value node, instead of null.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

internal object MissingNodeSupplier : () -> JsonNode {
    override operator fun invoke(): JsonNode {
        return MissingNode.getInstance()
    }
}
