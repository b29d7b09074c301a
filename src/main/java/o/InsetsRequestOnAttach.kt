/*
 * One-shot attach listener that unregisters itself on the first attach and then asks the view to
 * dispatch window insets.
 */
package o

import android.view.View

class InsetsRequestOnAttach internal constructor() : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
