package o

/**
 * Removes the child animation from its transition when disposed.
 */
class SessionReleaserCallback(
    private val transition: LoopTransition,
    private val animation: LoopTransition.ChildAnimation<*, *>
) : EffectHandle {

    /**
     * Removes the animation only if it is present, so a repeated dispose does nothing.
     */
    override fun dispose() {
        val animations = transition.animations
        val index = animations.indexOf(animation)
        if (index >= 0) {
            animations.removeAt(index)
        }
    }
}
