/*
 * Rebuilds a toolbar item list from group descriptions that subclasses supply, then hands the
 * result to ToolbarGroupingRule's groupItems. Ids are matched against the incoming items and one
 * level of their submenu items. A group without childIds adds its own item if that item is found.
 * A group with childIds becomes one item that holds every child it found, reusing an existing item
 * with the group id or creating a new one. Groups where nothing is found are dropped, and the
 * output follows the order of the groups.
 */
package o;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuItemOrchestrator extends ToolbarGroupingRule {
    /**
     * Receives the int passed to groupItems together with the number of incoming items.
     */
    public abstract List<ToolbarItemGroup> getItemGroups(int i, int i2);

    protected MenuItemOrchestrator(Context context) {
        super(context);
    }

    /**
     * Checks each top-level item, then that item's submenu items, before moving on to the next; it
     * returns the first match and does not search deeper levels.
     */
    private static ContextualToolbarMenuItem findItem(List<ContextualToolbarMenuItem> list, int i) {
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
            if (contextualToolbarMenuItem.getId() == i) {
                return contextualToolbarMenuItem;
            }
            if (contextualToolbarMenuItem.MediaBrowserCompat$ItemReceiver != null) {
                for (ContextualToolbarMenuItem contextualToolbarMenuItem2 : contextualToolbarMenuItem.MediaBrowserCompat$ItemReceiver) {
                    if (contextualToolbarMenuItem2.getId() == i) {
                        return contextualToolbarMenuItem2;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final List<ContextualToolbarMenuItem> groupItems(List<ContextualToolbarMenuItem> list, int i) {
        List<ToolbarItemGroup> itemGroups = getItemGroups(i, list.size());
        ArrayList arrayList = new ArrayList(itemGroups.size());
        for (ToolbarItemGroup toolbarItemGroup : itemGroups) {
            if (toolbarItemGroup.childIds == null) {
                ContextualToolbarMenuItem findItem = findItem(list, toolbarItemGroup.groupId);
                if (findItem != null) {
                    arrayList.add(findItem);
                }
            } else {
                ArrayList arrayList2 = new ArrayList(toolbarItemGroup.childIds.length);
                int[] iArr = toolbarItemGroup.childIds;
                for (int i2 : iArr) {
                    ContextualToolbarMenuItem findItem2 = findItem(list, i2);
                    if (findItem2 != null) {
                        arrayList2.add(findItem2);
                    }
                }
                // A group with no found children adds nothing, not even its own group item.
                if (!arrayList2.isEmpty()) {
                    ContextualToolbarMenuItem findItem3 = findItem(list, toolbarItemGroup.groupId);
                    if (findItem3 == null) {
                        // The new group item takes its field from the first found child and its
                        // selectable flag from groupItemsSelectable(), and it is set not to open
                        // its submenu on click.
                        findItem3 = ContextualToolbarMenuItem.IconCompatParcelizer(toolbarItemGroup.groupId, ((ContextualToolbarMenuItem) arrayList2.get(0)).AudioAttributesImplApi26Parcelizer, groupItemsSelectable(), arrayList2, (ContextualToolbarMenuItem) arrayList2.get(0));
                        findItem3.setOpenSubmenuOnClick(false);
                    } else {
                        // An existing item with the group id is kept, but its submenu is replaced
                        // by the children that were found.
                        findItem3.setSubMenuItems(arrayList2, findItem3.AudioAttributesCompatParcelizer);
                    }
                    arrayList.add(findItem3);
                }
            }
        }
        return super.groupItems(arrayList, i);
    }
}
