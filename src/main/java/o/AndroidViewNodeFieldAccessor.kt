package o

object AndroidViewNodeFieldAccessor : (AndroidViewComposeNode) -> AndroidViewComposeNode? {
    /**
     * A null `wrapped` yields null; any other non-node type throws ClassCastException.
     */
    override fun invoke(node: AndroidViewComposeNode): AndroidViewComposeNode? {
        // returns the node held in the node's `wrapped` field
        return node.wrapped as AndroidViewComposeNode?
    }
}
