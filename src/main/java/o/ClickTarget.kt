package o

/**
 * What a click reaches: ClickTargetListener hands every click to [handleClick], which runs the
 * target's action.
 */
class ClickTarget(private val action: () -> Unit) {
    companion object {
        fun handleClick(target: ClickTarget) = target.action()
    }
}
