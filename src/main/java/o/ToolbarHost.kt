/*
 * Defines what a toolbar host must offer. Callers set its title, icon, logo, custom view and
 * navigation mode, attach menus and window callbacks, and read or change its visibility and
 * overflow state without depending on a concrete view class.
 */
package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window

public interface ToolbarHost {
    val context: Context
    fun setIconResource(i: Int)
    fun setCollapsible(collapsible: Boolean)
    val displayOptions: Int
    val menu: Menu
    fun hasExpandedActionView(): Boolean
    /**
     * Takes a visibility value and a duration, and may return null instead of an animation.
     */
    fun animateVisibility(i: Int, j: Long): ViewAnimation?
    fun setVisibility(i: Int)
    fun setWindowCallback(callback: Window.Callback?)
    fun setMenuCallbacks(menuListener: MenuHandler.MenuListener?, panelListener: MenuModel.PanelListener?)
    fun isOverflowShowing(): Boolean
    val displayState: Int
    val container: ViewGroup
    val isProgressShowing: Boolean
    fun canShowOverflowMenu(): Boolean
    fun dismissPopups()
    val hasIcon: Boolean
    val hasLogo: Boolean
    fun collapseActionView()
    fun setLogoDrawable(drawable: Drawable?)
    var customView: View?
    fun setWindowTitle(charSequence: CharSequence?)
    fun saveHierarchyState()
    fun setTitleRes(i: Int)
    fun setTitle(charSequence: CharSequence)
    fun setMenuPrompter(menuPrompter: MenuPrompter?)
    fun setNavigationMode(i: Int)
    /**
     * Installs a menu together with its listener, and the listener may be null.
     */
    fun setMenu(menu: Menu, menuListener: MenuHandler.MenuListener?)
}
