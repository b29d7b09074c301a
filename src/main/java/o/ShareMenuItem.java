/*
 * Wraps a ShareTarget in a standard action menu item with the given icon and title.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class ShareMenuItem extends ActionMenuItem {

    final ShareTarget shareTarget;

    public ShareMenuItem(ShareTarget shareTarget, Drawable icon, String title) {
        // Every instance gets the same id, -1.
        super(-1, ActionMenuItem.MenuItemType.STANDARD, icon, title);
        ik.a(shareTarget, "shareTarget");
        this.shareTarget = shareTarget;
    }
}
