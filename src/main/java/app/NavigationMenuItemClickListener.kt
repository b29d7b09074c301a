/*
 * Forwards a menu item click to the fragment as the fixed navigation action given at construction.
 */
package app

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

class NavigationMenuItemClickListener(
    private var fragment: NavFrg<*>,
    private var action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.handleNavigationAction(action)
        // Returning true tells the menu the click is consumed.
        return true
    }
}
