/*
 * Chooses toolbar item groups by icon count: below four gives a new empty list, four and five use
 * fixed presets, and six or more picks between two presets by available space.
 */
package o;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GroupListOrchestrator extends ItemGroupingRule {

    public GroupListOrchestrator(Context context) {
        super(context);
    }

    /**
     * Returns the list of ToolbarItemGroup.
     */
    @Override
    public List<ToolbarItemGroup> getGroups(int numToolbarIcons, int availableSpaceForIcons) {
        List<ToolbarItemGroup> groups;
        if (numToolbarIcons < 4) {
            // The count is only an initial capacity, so the list is empty; a negative count makes
            // ArrayList throw IllegalArgumentException.
            groups = new ArrayList<>(numToolbarIcons);
        } else if (numToolbarIcons == 4) {
            groups = ToolbarGroupPresets.FOUR_ICON_GROUPS;
        } else if (numToolbarIcons == 5) {
            groups = ToolbarGroupPresets.FIVE_ICON_GROUPS;
        } else if (numToolbarIcons >= 6 && numToolbarIcons < availableSpaceForIcons) {
            groups = ToolbarGroupPresets.SIX_ICON_GROUPS;
        } else {
            groups = ToolbarGroupPresets.FULL_ICON_GROUPS;
        }

        return groups;
    }
}
