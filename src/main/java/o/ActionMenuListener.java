package o;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/**
 * Informed of an action menu being prepared, shown, removed and of its items being clicked.
 */
public interface ActionMenuListener {

    /**
     * Fired when an action menu is being prepared.
     */
    boolean onPrepareActionMenu(final MenuItemResources selectedAnnotations);

    /**
     * Fired when an action menu is displayed.
     */
    void onDisplayActionMenu(final MenuItemResources androidMenuItems);

    /**
     * Fired when an action menu disappears again.
     */
    void onRemoveActionMenu(final MenuItemResources annotations);

    /**
     * Called when a menu item in the action menu was tapped.
     */
    boolean onActionMenuItemClicked(final MenuItemResources androidAnnotation, final ActionMenuItem item);

    /**
     * Called when a menu item in the action menu was long pressed.
     */
    boolean onActionMenuItemLongClicked(final MenuItemResources androidAnnotation, final ActionMenuItem item);

}
