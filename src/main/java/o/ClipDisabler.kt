package o

import android.view.ViewGroup
import android.view.ViewParent

object ClipDisabler : (ClapsView) -> Unit {
    override fun invoke(view: ClapsView) {
        val viewGroup: ViewGroup?
        val parent: ViewParent? = view.parent
        // Only the direct parent is changed, and only when it is a ViewGroup; otherwise nothing
        // happens.
        val isGroup: Boolean = parent is ViewGroup
        if (isGroup) {
            viewGroup = parent as ViewGroup
        } else {
            viewGroup = null
        }
        // Lets the view draw past its own bounds inside the parent.
        if (viewGroup != null) {
            viewGroup.setClipChildren(false)
        }
    }
}
