/*
 * Defines five fixed annotation-editing toolbar layouts as lists of ToolbarItemGroup, built once
 * in the static initializer. Going from toolbarLayout4 to toolbarLayout9, the same copy, cut,
 * picker, play, record, note, edit, undo, redo, share and delete items are split into more and
 * smaller groups until each item stands alone. A group is made either from a group id plus its
 * item ids or from a single id. The lists are plain ArrayLists, so final fixes only the
 * references, and any change one caller makes is seen by every other user.
 */
package o;

import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarGroups {
    /**
     * Four groups: copy and cut, the inspector items, undo and redo, and one group holding delete,
     * note, edit and share.
     */
    public static final List<ToolbarItemGroup> toolbarLayout4;

    /**
     * Five groups: like toolbarLayout4, but delete becomes its own last group and undo/redo moves
     * after the edit/share group.
     */
    public static final List<ToolbarItemGroup> toolbarLayout5;

    /**
     * Six groups: edit and delete stand alone, and the edit/share group keeps only note and share.
     */
    public static final List<ToolbarItemGroup> toolbarLayout6;

    /**
     * Seven groups: note, edit, share and delete each stand alone, so only copy/cut, inspector and
     * undo/redo stay grouped.
     */
    public static final List<ToolbarItemGroup> toolbarLayout7;

    /**
     * Eleven groups, each holding a single item.
     */
    public static final List<ToolbarItemGroup> toolbarLayout9;

    static {
        ToolbarItemGroup toolbarItemGroup2;
        ToolbarItemGroup toolbarItemGroup3;
        ToolbarItemGroup toolbarItemGroup4;
        ToolbarItemGroup list11;

        // The order of the add calls sets each list's element order, and the capacity argument is
        // only an initial size.
        ArrayList list = new ArrayList(4);
        ToolbarItemGroup toolbarItemGroup = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut});
        list.add(toolbarItemGroup);
        toolbarItemGroup2 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record});
        list.add(toolbarItemGroup2);
        toolbarItemGroup3 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo});
        list.add(toolbarItemGroup3);
        toolbarItemGroup4 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share});
        list.add(toolbarItemGroup4);
        toolbarLayout4 = list;
        list = new ArrayList(5);
        ToolbarItemGroup toolbarItemGroup5 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut});
        list.add(toolbarItemGroup5);
        ToolbarItemGroup toolbarItemGroup6 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record});
        list.add(toolbarItemGroup6);
        ToolbarItemGroup toolbarItemGroup7 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share});
        list.add(toolbarItemGroup7);
        ToolbarItemGroup toolbarItemGroup8 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo});
        list.add(toolbarItemGroup8);
        // A single id, here the delete item's own id, forms a group on its own with no separate
        // item array.
        ToolbarItemGroup toolbarItemGroup9 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete);
        list.add(toolbarItemGroup9);
        toolbarLayout5 = list;
        list = new ArrayList(6);
        ToolbarItemGroup toolbarItemGroup10 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut});
        list.add(toolbarItemGroup10);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record});
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo});
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share});
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete);
        list.add(list11);
        toolbarLayout6 = list;
        list = new ArrayList(7);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut});
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record});
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo});
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_share);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete);
        list.add(list11);
        toolbarLayout7 = list;
        // The capacity is 9 but eleven groups are added; ArrayList grows past its initial
        // capacity, so all eleven are kept.
        list = new ArrayList(9);
        // No group ids appear here; every entry wraps exactly one item id.
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_copy);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_cut);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_picker);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_play);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_record);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_undo);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_redo);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_share);
        list.add(list11);
        list11 = new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete);
        list.add(list11);
        toolbarLayout9 = list;
    }
}
