/*
 * Builds four fixed toolbar layouts for document editing, each an ordered list of ToolbarItemGroup
 * entries filled once in the static initializer. All four share one action order: remove,
 * duplicate, rotate, import, export, undo, redo, then done. Actions that are not shown on their
 * own sit as child ids under the group_more entry. Each wider layout moves the first nested action
 * out to the top level.
 */
package o;

import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for providing toolbar modes.
 */
public final class DocumentEditingToolbars {

    /**
     * The lists are filled when the class is first loaded, before any caller can read them. The
     * single-id constructor makes a plain item, and the two-argument form makes a group holding
     * the array's ids in order.
     */
    public static final List<ToolbarItemGroup> compactToolbarItems = new ArrayList<>(4);
    public static final List<ToolbarItemGroup> mediumToolbarItems = new ArrayList<>(5);
    public static final List<ToolbarItemGroup> wideToolbarItems = new ArrayList<>(6);
    public static final List<ToolbarItemGroup> fullToolbarItems = new ArrayList<>(7);

    static {
        // Creates the different toolbar modes

        // Compact
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // Compact keeps two actions and done at the top level and nests the other five under more,
        // giving four entries.
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_group_more,
                new int[]{R.id.pspdf__document_editing_toolbar_item_rotate_pages,
                R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo}));
        // Done closes every layout, so it stays at the far end whatever the width.
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_done));

        // Medium
        mediumToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        mediumToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        mediumToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        // Medium moves rotate out of the more group, leaving four children and five entries in
        // all.
        mediumToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_group_more,
                new int[]{R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo}));
        mediumToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_done));

        // Wide
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_import_document));
        // Wide also moves import out: three children remain, for six entries.
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_group_more,
                new int[]{R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo}));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_done));

        // Full
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_import_document));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_export_pages));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_undo));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_redo));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__document_editing_toolbar_item_done));
    }
}
