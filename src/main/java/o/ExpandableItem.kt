package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * An item that o.ToggleClickListener either lets react to a click, or, when it can expand and is
 * expanded, shows the content of in a popup made on the first click.
 */
abstract class ExpandableItem {
    val isExpandable = AtomicBoolean()
    var isExpanded = false
    var popupWindow: Popup? = null

    abstract fun content(): Any?

    abstract fun createPopup(): Popup

    abstract fun reactOnClick()

    interface Popup {
        fun show(content: Any?)
    }
}
