package o;

import android.content.Context;

import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/**
 * {@link ActionMenuItem} subclass whose title and icon are given as resource ids.
 */
public final class ResourceActionMenuItem extends ActionMenuItem {
    /**
     * Creates a new menu item entry.
     *
     * @param context       The context for resolving the resources for the icon and the title.
     * @param id            An id for this menu item.
     * @param titleResource The title for the menu item.
     * @param iconResource  The icon for the menu item.
     */
    public ResourceActionMenuItem(final Context context, final int id, final int titleResource, final int iconResource) {
        super(id, MenuItemType.FIXED, MenuItemResources.getString(context, titleResource), ye.a(context, iconResource));
    }
}
