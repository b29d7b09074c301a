/*
 * Wires window-inset handling into views: applyPadding snapshots a view's padding and installs a
 * listener that hands each dispatch a fresh copy to an InsetsApplier. It then requests insets at
 * once or after attach. The companion also maps integer codes to PorterDuff modes and sums
 * ancestor translation.
 */
package o

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewParent

class PaddingApplier(
    val state: StateHolder,
    val callback: ComposeRevealHost
) {

    interface InsetsApplier {
        fun applyInsets(view: View, insets: ComposeContent, padding: Padding): ComposeContent
    }

    /**
     * Mutable padding edited in place by appliers; the copy constructor leaves the snapshot
     * untouched.
     */
    class Padding(left: Int, top: Int, right: Int, bottom: Int) {
        constructor(other: Padding) : this(other.left, other.top, other.right, other.bottom) {

        }

        var bottom: Int
        var left: Int
        var right: Int
        var top: Int

        init {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }
    }

    companion object {

        /**
         * Unlisted codes return the passed mode, which may be null.
         */
        fun toPorterDuffMode(i: Int, mode: PorterDuff.Mode?): PorterDuff.Mode? {
            return when (i) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> mode
            }
        }

        fun applyPadding(view: View, applier: InsetsApplier) {
            val padding = Padding(
                DrawerCompat.getPaddingStart(view),
                view.paddingTop,
                DrawerCompat.getPaddingEnd(view),
                view.paddingBottom
            )
            DrawerCompat.applyWindowInsets(view, object: WindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: ComposeContent): ComposeContent {
                    // Each dispatch starts from the view's original padding
                    return applier.applyInsets(view, insets, Padding(padding))
                }
            })
            // An unattached view defers the request to a listener that removes itself on first
            // attach.
            if (DrawerCompat.isAttached(view)) {
                DrawerCompat.requestApplyInsets(view)
            } else {
                view.addOnAttachStateChangeListener(SelfRemovingAttachListener())
            }
        }

        /**
         * Walks parents only while they are Views, so it stops at the view root and excludes the
         * view's own translation.
         */
        fun sumAncestorTranslationX(view: View): Float {
            var sum = 0.0f
            var p: ViewParent? = view.parent
            while (p is View) {
                sum += DrawerCompat.getAncestorTranslationX(p)
                p = p.parent
            }
            return sum
        }
    }
}
