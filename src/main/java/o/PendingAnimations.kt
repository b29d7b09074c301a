package o

class PendingAnimations {
    /**
     * offset holds an Int state; the other four hold Float states starting at zero.
     */
    val offset = StateFactory.stateOf(0, null)
    val alpha = StateFactory.stateOf(0F, null)
    val scale = StateFactory.stateOf(0F, null)
    val rotation = StateFactory.stateOf(0F, null)
    val translation = StateFactory.stateOf(0F, null)
}
