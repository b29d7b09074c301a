/*
 * When an image load finishes, adds a menu item for a navigation-bar action. The item gets the
 * loaded icon, a tint, a title and a listener that handles clicks through the fragment.
 */
package com.prirero.android.fragments.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import com.prirero.android.models.actions.NavigationBarAction
import app.ImageLoader
import app.NavigationMenuItemClickListener

class NavFrgMenuItemTarget internal constructor(
    private val menu: Menu,
    private val order: Int,
    private val action: NavigationBarAction,
    private val tint: ColorStateList,
    private val fragment: NavFrg<*>
) : ImageLoader.ImageTarget() {

    override fun onLoadingComplete(resource: Drawable?) {
        // Group and item ids are both 0, so added items differ only by order, title and listener.
        val menuItem = menu.add(0, 0, order, action.title)

        menuItem.iconTintList = tint

        // A null resource leaves the item without an icon.
        menuItem.icon = resource

        // Falls back to the action's path as the title when the action has no title of its own.
        if (action.title == null) {
            menuItem.title = action.getPath()
        } else {
            menuItem.title = action.title
        }

        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menuItem.setOnMenuItemClickListener(NavigationMenuItemClickListener(fragment, action))
    }
}
