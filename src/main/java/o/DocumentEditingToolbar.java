/*
 * Builds the contextual toolbar used while editing pages and routes its buttons to a
 * DocumentEditor. Each constructor reads icon colors and drawable ids from the theme, sets up the
 * close button, drag support, start position and grouping rule, then builds the menu items. A
 * click calls the matching editor action and then updateItemStates, which syncs enabled and
 * visible states with the editor. documentEditor is a public field assigned from outside. While it
 * is null, clicks do nothing, updateItemStates returns early and isToolbarVisible reports false.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A contextual toolbar that is shown while the pages of a document are being edited.
 */
public class DocumentEditingToolbar extends ContextualToolbar<DocumentEditor>
        implements DocumentEditingListeners.ToolbarVisibilityProvider {

    /**
     * setupToolbar reads colors and icons by index into this array, so its indices 0 to 10 must
     * follow this array's order.
     */
    private static final int[] STYLE_ATTRS = StyleableResources.Styleable.documentEditingToolbar;

    /** Theme attribute passed as the default style attribute when reading the toolbar style. */
    private static final int DEFAULT_STYLE_ATTR = 2130969542;

    /**
     * Applied to every menu item and to the close and overflow buttons; filled from the theme, or
     * from the superclass defaults when unset.
     */
    private int iconColor;
    private int disabledIconColor;
    /**
     * Drawable ids read by createMenuItems; each falls back to a built-in drawable when the theme
     * leaves it unset.
     */
    private int undoIconRes;
    private int redoIconRes;
    private int rotateIconRes;
    private int deleteIconRes;
    private int exportIconRes;
    private int importIconRes;
    private int duplicateIconRes;
    private int moreIconRes;
    private int doneIconRes;

    /**
     * Stays null until set from outside, so any code here that reads it must check for null first.
     */
    public DocumentEditor documentEditor;

    /**
     * Every constructor runs setupToolbar right after the superclass constructor, before any
     * editor can be assigned.
     */
    public DocumentEditingToolbar(Context context) {
        super(context);
        setupToolbar(context);
    }

    public DocumentEditingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupToolbar(context);
    }

    public DocumentEditingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupToolbar(context);
    }

    /**
     * Items are added as rotate, duplicate, remove, done, undo, redo, the "more" group, export and
     * import. Only done is placed at END; the rest go at START.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = getContext();
        List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();

        // Add the menu items.
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_rotate_pages,
                DrawableLoader.getDrawable(context, rotateIconRes),
                ye.a(context, 2132017725, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false)
        );
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_duplicate_pages,
                DrawableLoader.getDrawable(context, duplicateIconRes),
                ye.a(context, 2132017579, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false)
        );
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_remove_pages,
                DrawableLoader.getDrawable(context, deleteIconRes),
                ye.a(context, 2132017522, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false)
        );
        // Done is the only item with Position.END.
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_done,
                DrawableLoader.getDrawable(context, doneIconRes),
                ye.a(context, 2132017727, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.END, false)
        );
        // Undo and redo are held in variables so their enabled state can be set before they are
        // added.
        ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_undo,
                DrawableLoader.getDrawable(context, undoIconRes),
                ye.a(context, 2132017788, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false);
        // Called from setupToolbar while documentEditor is still null, so undo and redo start out
        // disabled until updateItemStates runs with an editor.
        undoItem.setEnabled(documentEditor != null && documentEditor.isUndoEnabled());
        menuItems.add(undoItem);

        ContextualToolbarMenuItem redoItem = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_redo,
                DrawableLoader.getDrawable(context, redoIconRes),
                ye.a(context, 2132017714, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false);
        redoItem.setEnabled(documentEditor != null && documentEditor.isRedoEnabled());
        menuItems.add(redoItem);

        // Gives the "more" group its icon and title; it has the same id as the group built below.
        ContextualToolbarMenuItem groupItem = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_group_more,
                DrawableLoader.getDrawable(context, moreIconRes),
                ye.a(context, 2132017638, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false);
        // The group starts with an empty subitem list.
        menuItems.add(
                ContextualToolbarMenuItem.createGroupItem(
                        R.id.pspdf__document_editing_toolbar_group_more,
                        ContextualToolbarMenuItem.Position.START,
                        false,
                        new ArrayList<ContextualToolbarMenuItem>(), /* empty subitems to begin with */
                        groupItem)
        );

        // Export may later be hidden by updateItemStates when the editor disables exporting.
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                DrawableLoader.getDrawable(context, exportIconRes),
                ye.a(context, 2132017608, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false)
        );
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_import_document,
                DrawableLoader.getDrawable(context, importIconRes),
                ye.a(context, 2132017623, null),
                iconColor, disabledIconColor,
                ContextualToolbarMenuItem.Position.START, false)
        );

        return menuItems;
    }

    /**
     * Order matters here: the theme values are read into the fields first, and only then does
     * createMenuItems use them.
     */
    private void setupToolbar(Context context) {
        setId(R.id.pspdf__document_editing_toolbar);

        // Configure the toolbar from theme attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(null,
                STYLE_ATTRS,
                DEFAULT_STYLE_ATTR,
                0);

        // When the theme has no value at an index, the fallback is used, here the superclass
        // default color.
        iconColor = a.getColor(3, getDefaultIconColor());
        disabledIconColor = a.getColor(4, getDefaultDisabledIconColor());

        // Each index picks one icon from STYLE_ATTRS; for example, index 10 is undo and index 0 is
        // done.
        undoIconRes = a.getResourceId(10, R.drawable.pspdf__ic_undo);
        redoIconRes = a.getResourceId(7, R.drawable.pspdf__ic_redo);
        rotateIconRes = a.getResourceId(9, R.drawable.pspdf__ic_rotate_page);
        deleteIconRes = a.getResourceId(8, R.drawable.pspdf__ic_delete);
        doneIconRes = a.getResourceId(0, R.drawable.pspdf__ic_done);
        exportIconRes = a.getResourceId(2, R.drawable.pspdf__ic_export_pages);
        importIconRes = a.getResourceId(5, R.drawable.pspdf__ic_import_document);
        duplicateIconRes = a.getResourceId(1, R.drawable.pspdf__ic_duplicate_page);
        moreIconRes = a.getResourceId(6, R.drawable.pspdf__ic_more_horizontal);

        // Called after every read, because a TypedArray must not be used once it is recycled.
        a.recycle();

        // Configure the close button.
        closeButton.setIconColor(iconColor);
        // The close button always shows the arrow-back drawable; only its color comes from the
        // theme.
        closeButton.setIcon(DrawableLoader.getDrawable(context, R.drawable.pspdf__ic_arrow_back));
        setOverflowColor(iconColor);

        // We want the toolbar to be draggable.
        setDraggable(true);

        // Choose the initial toolbar position.
        ToolbarCoordinatorLayout.LayoutParams.Position initialPosition = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        // The default is TOP, switched to LEFT when l6.a(getContext(), 540) returns true.
        if (l6.a(getContext(), 540)) {
            initialPosition = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
        }
        // The computed default is passed to ToolbarPositionStore along with this toolbar, and
        // whatever position it returns is used.
        initialPosition = ToolbarPositionStore.getInstance(getContext()).getPosition(this, initialPosition);
        // Every Position value is allowed, so the draggable toolbar can be dropped at any of them.
        ToolbarCoordinatorLayout.LayoutParams layoutParams = new ToolbarCoordinatorLayout.LayoutParams(initialPosition,
                EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class));
        setLayoutParams(layoutParams);

        setUseBackButtonForCloseWhenHorizontal(false);
        // The grouping rule is set before setMenuItems, so it is in place when the items are
        // handed over.
        setMenuItemGroupingRule(new DocumentEditingGroupingRule(context));

        // Must come last, because createMenuItems reads the icon and color fields assigned above.
        setMenuItems(createMenuItems());
    }

    /**
     * Refreshes item states from the editor; it runs after every click and after every page
     * selection change.
     */
    public final void updateItemStates() {
        // Nothing to update without an editor.
        if (documentEditor == null) {
            // With no editor there is no state to read, so items keep whatever state they have.
            return;
        }

        // Example: no pages selected, one undoable change, document not empty. Then rotate,
        // duplicate, export and remove are disabled, while undo and done are enabled.
        boolean hasSelectedPages = !documentEditor.getSelectedPages().isEmpty();
        // Disable item when no pages selected.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, hasSelectedPages);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_rotate_pages, hasSelectedPages);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_export_pages, hasSelectedPages);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_remove_pages, hasSelectedPages);
        // Hide export when exporting is disabled.
        setMenuItemVisibility(R.id.pspdf__document_editing_toolbar_item_export_pages, documentEditor.isExportEnabled() ? View.VISIBLE : View.GONE);
        // Disable undo/redo when no changes applies.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_undo, documentEditor.isUndoEnabled());
        // Done, set next, depends on undo being available and on the document not being empty.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_redo, documentEditor.isRedoEnabled());
        // Enable 'Done' only after changes were made and while the document is not empty.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_done, documentEditor.isUndoEnabled() && !documentEditor.isDocumentEmpty());
    }

    /**
     * Does nothing while no editor is set; otherwise it runs one action and refreshes the item
     * states.
     */
    @Override
    protected final void onItemClicked(final ContextualToolbarMenuItem item) {
        if (documentEditor != null) {
            final int id = item.getId();
            // The close button is compared by identity before any id check, so its id is never
            // tested against the item ids.
            if (item == closeButton) {
                documentEditor.exitActiveMode();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
                documentEditor.removeSelectedPages();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_undo) {
                documentEditor.undo();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_redo) {
                documentEditor.redo();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_export_pages) {
                documentEditor.exportSelectedPages(getContext());
            } else if (id == R.id.pspdf__document_editing_toolbar_item_import_document) {
                documentEditor.importDocument(getContext());
            } else if (id == R.id.pspdf__document_editing_toolbar_item_done) {
                // Done passes the clicked item along with the context to performSaving.
                documentEditor.performSaving(getContext(), item);
            } else if (id == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
                documentEditor.rotateSelectedPages();
            } else if (id == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
                documentEditor.duplicateSelectedPages();
            }

            // Runs after every click with an editor set, even when the id matches no branch.
            updateItemStates();
        }
    }

    /**
     * The editor passed in is not used; updateItemStates reads the documentEditor field.
     */
    @Override
    public void onDocumentEditingPageSelectionChanged(DocumentEditor documentEditor) {
        updateItemStates();
    }

    /**
     * Visible exactly when an editor has been assigned.
     */
    @Override
    public final boolean isToolbarVisible() {
        return documentEditor != null;
    }
}
