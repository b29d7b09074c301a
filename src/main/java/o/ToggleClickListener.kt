package o

import android.view.View

class ToggleClickListener(private val target: ExpandableItem) : View.OnClickListener {

    override fun onClick(view: View) {
        target.apply {
            // Items that cannot expand react directly; expanded ones show their content in a lazily created popup
            if (!isExpandable.get()) {
                reactOnClick()
            } else if (isExpanded && content() != null) {
                // The popup is created on the first click and reused afterwards.
                if (popupWindow == null) {
                    popupWindow = createPopup()
                }
                // content() is read again here rather than reusing the value checked above.
                popupWindow!!.show(content())
            }
        }
    }
}
