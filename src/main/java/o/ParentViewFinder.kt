/*
 * Returns a view's parent only when that parent is itself a View, otherwise null, as at a
 * hierarchy root.
 */
package o

import android.view.View

object ParentViewFinder : (View) -> View? {
    override fun invoke(view: View): View? = view.parent as? View
}
