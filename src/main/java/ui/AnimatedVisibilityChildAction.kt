package ui

/** Allows the child unless the current mode is the blocked one. */
internal class AnimatedVisibilityChildAction(
    private val measure: TopAppBarMeasure,
) : (InlineChildState) -> Unit {
    override fun invoke(inline: InlineChildState) {
        val alias = measure.mode()
        // Any mode other than the blocked one allows the child.
        inline.setAllowed(TopAppBarSupport.sameMode(alias, TopAppBarSupport.blockedMode()).not())
    }
}
