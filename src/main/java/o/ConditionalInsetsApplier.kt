/*
 * Adds window insets to a view's padding for the enabled sides, then passes the same mutable
 * padding to an optional delegate so appliers can chain.
 */
package o

import android.view.View
import o.PaddingApplier.InsetsApplier
import o.PaddingApplier.Padding

class ConditionalInsetsApplier(
    private val bottomEnabled: Boolean,
    private var startEnabled: Boolean,
    private var endEnabled: Boolean,
    private val delegate: InsetsApplier?
) :
    InsetsApplier {
    override fun applyInsets(
        view: View,
        insets: ComposeContent,
        padding: Padding
    ): ComposeContent {
        if (bottomEnabled) {
            padding.bottom += insets.bottom
        }
        // Start and end map to physical sides by layout direction: in RTL, start insets go to
        // right padding and end insets to left.
        val isRtl = DrawerCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
        if (startEnabled) {
            if (isRtl) {
                padding.right += insets.start
            } else {
                padding.left += insets.start
            }
        }
        if (endEnabled) {
            if (isRtl) {
                padding.left += insets.end
            } else {
                padding.right += insets.end
            }
        }
        DrawerCompat.setPadding(view, padding.left, padding.top, padding.right, padding.bottom)
        // Without a delegate the incoming insets are returned unchanged.
        return delegate?.applyInsets(view, insets, padding) ?: insets
    }
}
