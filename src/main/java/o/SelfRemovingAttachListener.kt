package o

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Listener that receives a single onViewAttachedToWindow message, then removes itself and
 * re-requests insets.
 */
internal class SelfRemovingAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // The listener is removed first so that later re-attachments do not request insets again.
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
