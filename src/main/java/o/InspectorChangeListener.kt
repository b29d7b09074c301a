/*
 * On read, does nothing unless the host has an inspector; otherwise it hands the host to ce.e and
 * calls inspectorSheet.a(true).
 */
package o

import com.pspdfkit.internal.ce
import com.pspdfkit.ui.inspector.PropertyInspector

class InspectorChangeListener(private val target: InspectorHostLayout) : PropertyInspector.read {
    override fun read() {
        val target = target
        target.inspector?.let {
            ce.e(target)
            target.inspectorSheet.a(true)
        }
    }
}
