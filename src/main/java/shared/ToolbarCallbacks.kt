package shared

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * What the home feed's search toolbar does to the feed (written from the toolbar's actions): the
 * search key searches the feed for the typed text, the close button closes the search field and
 * shows the whole feed again.
 */
class ToolbarCallbacks(
    private val focusManager: FocusManager,
    private val expanded: MutableState<Boolean>,
    private val search: (String) -> Unit,
) {

    fun dismiss() {
        focusManager.clearFocus()
        expanded.value = false
        search("")
    }

    companion object {
        @JvmStatic
        fun submitQuery(callbacks: ToolbarCallbacks, query: String) = callbacks.search(query)
    }
}
