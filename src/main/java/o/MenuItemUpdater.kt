/*
 * Runnable that applies an optional new icon to a bottom-navigation menu item, then sets the
 * item's enabled and checkable flags from the view model's state for that item's position.
 */
package o

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.bottombar.data.BottomNavItem

class MenuItemUpdater(
    private var icon: Drawable?,
    private var fragment: BottomNavigationNavFragment,
    private var item: BottomNavItem,
    private var menuItem: MenuItem
) : Runnable {

    override fun run() {
        val iconContainer = icon
        val navFragment = fragment
        val navItem = item
        val menuItem = menuItem
        // A null icon leaves the menu item's current icon in place.
        if (iconContainer != null) {
            menuItem.icon = iconContainer
        }
        // Only read; the value is not used here.
        navFragment.espressoIdlingResource
        // States are used only when their count matches the menu's item count, and a position
        // outside the list leaves the flags untouched.
        navFragment.viewModel.navStates.value?.let {
            if (it.size == navFragment.bottomNavigationView.menu.size()) it else null
        }
            ?.getOrNull(navItem.position)?.let {
                // Any state other than Enabled makes the item both disabled and uncheckable.
                val isEnabled = it is BottomNavigationViewModel.NavItemState.Enabled
                menuItem.isEnabled = isEnabled
                menuItem.isCheckable = isEnabled
            }
    }


}
