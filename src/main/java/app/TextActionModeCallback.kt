/*
 * Builds and keeps up to date a text action mode menu offering copy, paste, cut and select all,
 * each shown only while its callback is non-null. onCreateActionMode adds the first set of items;
 * onPrepareActionMode adds or removes items after callbacks change; onActionItemClicked runs the
 * matching callback and closes the mode. The nested GridSize holds a row and a column count plus
 * two arrays of attribute ids.
 */
package app

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption

/**
 * Offers the text actions of an [ActionMode] in its menu.
 *
 * @param onCopy When not `null` offer a copy option.
 * @param onCut When not `null` offer a cut option.
 * @param onPaste When not `null` offer a paste option.
 * @param onSelectAll When not `null` offer a select all option.
 */
class TextActionModeCallback(
    val onDismiss: (() -> Unit)? = null,
    var defaults: ActionModeDefaults = ActionModeDefaults.getDefault(),
    var onCopy: (() -> Unit)? = null,
    var onPaste: (() -> Unit)? = null,
    var onCut: (() -> Unit)? = null,
    var onSelectAll: (() -> Unit)? = null,
) {

    /**
     * A null item throws NullPointerException; an id of none of the four options returns false,
     * leaving the mode open so the click can be handled elsewhere.
     */
    fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item!!.itemId) {
            MenuItemOption.Copy.id -> {
                onCopy?.invoke()
            }

            MenuItemOption.Paste.id -> {
                onPaste?.invoke()
            }

            MenuItemOption.Cut.id -> {
                onCut?.invoke()
            }

            MenuItemOption.SelectAll.id -> {
                onSelectAll?.invoke()
            }

            else -> return false
        }
        // Any of the four options closes the mode, even if its callback was cleared after the menu
        // was built.
        mode?.finish()
        return true
    }

    /**
     * requireNotNull throws IllegalArgumentException for a null menu or mode; the items' positions
     * come from each option's order, not from the order of these calls.
     */
    fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        requireNotNull(menu)
        requireNotNull(mode)
        if (onCopy != null) addMenuItem(menu, MenuItemOption.Copy)
        if (onPaste != null) addMenuItem(menu, MenuItemOption.Paste)
        if (onCut != null) addMenuItem(menu, MenuItemOption.Cut)
        if (onSelectAll != null) addMenuItem(menu, MenuItemOption.SelectAll)
        return true
    }

    /**
     * For example, setting onPaste to null after creation removes the Paste item the next time the
     * mode is prepared.
     */
    fun onPrepareActionMode(menu: Menu) {
        updateMenuItem(menu, MenuItemOption.Copy, onCopy)
        updateMenuItem(menu, MenuItemOption.Paste, onPaste)
        updateMenuItem(menu, MenuItemOption.Cut, onCut)
        updateMenuItem(menu, MenuItemOption.SelectAll, onSelectAll)
    }

    /**
     * Only a mismatch between the callback and the menu changes anything; if both are present or
     * both absent the menu is left as is.
     */
    private fun updateMenuItem(menu: Menu, option: MenuItemOption, callback: (() -> Unit)?) {
        val findItem = menu.findItem(option.id)

        if (callback != null && findItem == null) {
            addMenuItem(menu, option)
            return
        }

        if (callback == null && findItem != null) {
            menu.removeItem(option.id)
            return
        }
    }

    /**
     * Adds the item to group 0 with the option's id, order and text, shown in the action bar when
     * there is room.
     */
    private fun addMenuItem(menu: Menu, option: MenuItemOption) {
        menu.add(0, option.id, option.order, option.write())
            .apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
    }

    class GridSize(
        @JvmField val rowCount: Int,
        @JvmField val columnCount: Int
    ) {
        companion object {
            // attribute ids of styleables
            @JvmField
            val GRID_ATTRS = intArrayOf(
                2130968625, 2130968626, 2130968924, 2130968925, 2130968926, 2130969021,
                2130969022, 2130969160, 2130969326, 2130969882, 2130969883, 2130969884
            )

            @JvmField
            val GRID_LAYOUT_ATTRS = intArrayOf(
                2130969176, 2130969234, 2130969235, 2130969236, 2130969248,
                2130969249, 2130969250, 2130969251, 2130969253, 2130969260
            )
        }
    }

}
