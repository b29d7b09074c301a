package o

import android.view.MenuItem

/**
 * Enables the menu item again, as NavigationActionSuccessHandler does once its action is handled.
 */
class MenuItemRefresh(private val item: MenuItem) : Runnable {
    override fun run() {
        item.isEnabled = true
    }
}
