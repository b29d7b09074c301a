/*
 * Ignores its argument and posts a MenuItemRefresh of the menu item to the UI thread, unless the
 * fragment has no activity or isn't added; returns null.
 */
package o

import android.view.MenuItem
import com.prirero.android.fragments.NavFragmentListener

class MenuRefreshCallback (
    private val navFragment: NavFragmentListener,
    private val menuItem: MenuItem
) : (Any?) -> Unit? {
    override fun invoke(e: Any?): Unit? {
        val f = navFragment
        val item = menuItem
        val activity = f.getFragment().activity
        if (activity == null || !f.getFragment().isAdded()) {
            return null
        }

        activity.runOnUiThread(MenuItemRefresh(item))
        return null
    }

}
