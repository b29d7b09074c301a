/*
 * Declares making a first ListNode, prepending a root node, and merging three neighbouring nodes
 * into one.
 */
package o

internal interface NodeFactory {
    fun firstNode(): ListNode
    fun prependNode(rootNode: ListNode)

    fun mergeNodes(prevNode: ListNode,
             currentNode: ListNode,
             followingNode: ListNode): ListNode

}
