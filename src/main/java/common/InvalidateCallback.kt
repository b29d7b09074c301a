/*
 * Runs the wrapped Runnable on each drawable invalidation; scheduling calls do nothing.
 */
package common

import android.graphics.drawable.Drawable

internal class InvalidateCallback(
    private val runnable: Runnable
) : TableRowSpan.DrawableCallbackBase() {

    override fun invalidateDrawable(drawable: Drawable) {
        runnable.run()
    }
}
