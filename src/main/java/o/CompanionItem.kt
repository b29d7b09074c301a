package o

/**
 * An item whose clicks CompanionClickListener hands to [ClickHandler.handleClick], which runs the
 * item's action.
 */
class CompanionItem(private val action: () -> Unit) {
    companion object ClickHandler {
        fun handleClick(item: CompanionItem) = item.action()
    }
}
