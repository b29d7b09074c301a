/*
 * Builds and drives the toolbar shown while annotations are being created. It turns each enabled
 * creation tool into a menu item, maps each item id to an annotation tool and variant, and sends
 * clicks to the bound AnnotationCreationController or UndoManager. bindController registers this
 * toolbar as mode, settings and undo-history listener, builds the items and syncs the selection.
 * Later controller and undo callbacks return through updateSelection, updatePickerItem,
 * updateUndoRedo and applyItemStyles, which read the active tool, color and thickness to
 * highlight, enable and tint items. Tool lookups try an optional AnnotationToolMapper first and
 * fall back to the map filled while the items were built.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Listens to both creation-mode changes and settings changes, plus undo history, so selection,
 * tint and undo state follow the controller rather than only local clicks.
 */
public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> implements ModeChangeListeners.AnnotationCreationModeSettingsChangeListener, ModeChangeListeners.AnnotationCreationModeChangeListener, UndoHistoryChangeListener {

    /**
     * Passed as the default style attribute to both obtainStyledAttributes calls, so the toolbar's
     * attributes resolve through the theme.
     */
    private static final int defStyleAttr;

    private static final int[] styleableAttrs;

    /**
     * Created only inside createMenuItems when undo is allowed; updateUndoRedo calls b and a on it
     * with the undo and redo states.
     */
    private dq undoRedoController;

    private int iconColor;

    private int backgroundColor;

    /**
     * Item id to (tool, variant) pairs recorded by createMenuItems for every built tool item;
     * consulted only after annotationToolMapper finds nothing.
     */
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolItemMap = new SparseArray<>();

    /**
     * Ids of built tool items whose AudioAttributesImplApi26Parcelizer flag is set;
     * isSelectableItem falls back to this set when no mapper reports mapped items.
     */
    private Set<Integer> selectableItemIds = new HashSet<>();

    private AnnotationCreationController annotationCreationController;

    /**
     * Set only by observeUndoManager when the configuration's onPictureInPictureModeChanged() is
     * true; null otherwise, which turns undo and redo handling into no-ops.
     */
    private UndoManager undoManager;

    /**
     * Drawable resources read from the theme in setupToolbar, defaulting to the library's undo and
     * redo icons; reused for both the single items and the grouped undo/redo item.
     */
    private int redoIconResId;

    private int undoIconResId;
    
    /**
     * Optional external mapping that takes priority over toolItemMap in getToolPair and
     * findToolItemId.
     */
    private AnnotationToolMapper annotationToolMapper;

    static {
        styleableAttrs = AppResources.Styleable.annotationCreationToolbar;
        defStyleAttr = 2130969485;
    }

    public AnnotationCreationToolbar(final Context context) {
        super(context);

        // Each constructor ends in setupToolbar, so colors, icons and layout params are ready
        // before any controller is bound.
        this.setupToolbar(context);
    }

    public AnnotationCreationToolbar(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        this.setupToolbar(context);
    }

    public AnnotationCreationToolbar(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        this.setupToolbar(context);
    }

    @Override
    public final void onUndoHistoryChanged() {
        // Re-evaluates the enabled state of the undo, redo and grouped items whenever the history
        // changes.
        this.updateUndoRedo();
    }

    @Override
    protected final void onMenuItemClicked(final ContextualToolbarMenuItem menuItem) {
        // Clicks are only meaningful with a controller bound; ik.b is given the bound check and
        // the message to report when it fails.
        ik.b(this.annotationCreationController != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");
        AnnotationTool clickedTool;
        AnnotationToolVariant clickedToolVariant;
        // Per-item flag that lets a second click on the already active tool and variant switch the
        // tool off instead of reselecting it.
        final boolean deselectOnRepeat = menuItem.read;
        final ContextualToolbarMenuItem parentItem = menuItem.AudioAttributesCompatParcelizer;
        // When the clicked item carries an AudioAttributesCompatParcelizer item, that item is
        // handled instead, so ids and enabled state are read from it.
        final ContextualToolbarMenuItem actualItem = (parentItem != null ? parentItem : menuItem);
        Pair<AnnotationTool, AnnotationToolVariant> toolPair;

        if(!actualItem.isEnabled()) {
            return;
        }

        if(actualItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            this.annotationCreationController.toggleAnnotationInspector();
        } else if(actualItem == this.exitItem) {
            this.annotationCreationController.exitActiveMode();
        } else if(actualItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo || actualItem.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            if(this.undoManager != null && this.undoManager.canUndo()) {
                this.undoManager.undo();
            }
        } else if(actualItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if(this.undoManager != null && this.undoManager.canRedo()) {
                this.undoManager.redo();
            }
        } else if((toolPair = this.getToolPair(actualItem.getId())) != null) {
            clickedTool = toolPair.first;
            clickedToolVariant = toolPair.second;
            AnnotationToolVariant modeVariant;

            // A click that would keep NONE while NONE is already active is ignored, so no
            // redundant mode change is sent.
            if (this.annotationCreationController.getActiveAnnotationTool() != AnnotationTool.NONE || clickedTool != AnnotationTool.NONE) {
                // Example: with tool X and variant V active, clicking the X/V item on a
                // deselectOnRepeat item sets the tool to NONE; clicking X with a different
                // variant, or any item without the flag, switches to that tool instead.
                final boolean shouldDeselect = ((clickedTool == this.annotationCreationController.getActiveAnnotationTool()) && clickedToolVariant.equals(this.annotationCreationController.getActiveAnnotationToolVariant())) && deselectOnRepeat;

                if(shouldDeselect) {
                    clickedTool = AnnotationTool.NONE;
                }

                // Leaving a tool always pairs NONE with AnnotationToolVariant.read(), not with the
                // clicked item's variant.
                modeVariant = clickedTool == AnnotationTool.NONE ? AnnotationToolVariant.read() : clickedToolVariant;
                this.annotationCreationController.changeAnnotationCreationMode(clickedTool, modeVariant);
            }
        }
    }

    /**
     * Undoes bindController's registrations. The undo manager is only released when a controller
     * was bound, since it is only obtained while binding.
     */
    public final void releaseController() {

        if(this.annotationCreationController != null) {
            this.annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            this.annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);

            this.annotationCreationController = null;

            if(this.undoManager != null) {
                this.undoManager.removeOnUndoHistoryChangeListener(this);

                this.undoManager = null;
            }
        }
    }

    @Override
    public final List<ContextualToolbarMenuItem> onPrepareMenuItems(final List<ContextualToolbarMenuItem> items) {
        // Tool order from the toolbar configuration decides which sub-item of a grouped item is
        // shown as its default.
        final List<Pair<AnnotationTool, AnnotationToolVariant>> toolOrder = ToolbarConfigFeature.get(this.getContext()).getToolOrder();

        for (final ContextualToolbarMenuItem item : items) {
            // Groups whose own id and sub-items map to no tool are left untouched.
            if (this.isToolAvailable(item.getId(), items)) {

                final List<ContextualToolbarMenuItem> subItems = item.MediaBrowserCompat$ItemReceiver;
                if (subItems != null && !subItems.isEmpty()) {
                    ContextualToolbarMenuItem defaultItem = null;
                    int defaultItemIndex = Integer.MAX_VALUE;

                    for (final ContextualToolbarMenuItem subItem : subItems) {
                        // indexOf uses Pair.equals, so the sub-item's (tool, variant) must match
                        // an entry of the tool order exactly; an unmapped sub-item gives null and
                        // so -1.
                        final int indexOfCurrentItem = toolOrder.indexOf(this.getToolPair(subItem.getId()));

                        // The item is part of the tool order and its position is higher than the previous default tool's position (lower index in the array).
                        if (indexOfCurrentItem != -1 && (indexOfCurrentItem < defaultItemIndex)) {
                            defaultItem = subItem;
                            defaultItemIndex = indexOfCurrentItem;
                        }
                    }

                    if (defaultItem != null) {
                        item.setDefaultSelectedMenuItem(defaultItem);
                    } else if(item.AudioAttributesCompatParcelizer == null) {
                        item.setDefaultSelectedMenuItem(subItems.get(0));
                    }
                }
            }
        }

        // Schedule an update of the menu item selection.
        this.postOnAnimation(new MenuItemSelectionUpdater(this));

        return items;
    }

    @Override
    public void onEnterAnnotationCreationMode(final AnnotationCreationController controller) {

    }

    @Override
    public void onAnnotationCreationModeSettingsChange(final AnnotationCreationController controller) {
        AnnotationToolVariant activeVariant;
        AnnotationTool activeTool;

        // The picker icon shows the current color, so it is refreshed on every settings change,
        // even when no tool item matches.
        this.updatePickerItem();

        if(this.annotationCreationController != null && (activeTool = this.annotationCreationController.getActiveAnnotationTool()) != null && (activeVariant = this.annotationCreationController.getActiveAnnotationToolVariant()) != null) {
            final Pair<AnnotationTool, AnnotationToolVariant> toolPair = new Pair<AnnotationTool, AnnotationToolVariant>(activeTool, activeVariant);
            // Resolves which top-level tool item represents the active tool and variant; without
            // one nothing is restyled.
            final Number toolItemId = this.findToolItemId(toolPair);

            if(toolItemId != null) {
                Number variantMenuItemId = null;

                // Also finds the item whose AudioAttributesCompatParcelizer has the tool item's
                // id. When several match, the last one in menuItems wins.
                for (final ContextualToolbarMenuItem menuItem : this.menuItems) {
                    if (menuItem.AudioAttributesCompatParcelizer != null && menuItem.AudioAttributesCompatParcelizer.getId() == toolItemId.intValue()) {
                        variantMenuItemId = menuItem.getId();
                    }
                }

                final ContextualToolbarMenuItem selectedTool = this.findItem(toolItemId.intValue());
                final ContextualToolbarMenuItem selectedVariant = (variantMenuItemId != null ? this.findItem(variantMenuItemId.intValue()) : null);

                // Selectable items take the controller's current color and thickness; others have
                // their style fields cleared and the no-argument IconCompatParcelizer() applied.
                if(this.isSelectableItem(toolItemId.intValue())) {
                    final int activeColor = this.annotationCreationController.getColor();
                    final float activeThickness = this.annotationCreationController.getThickness();

                    if(selectedTool != null) {
                        selectedTool.IconCompatParcelizer(activeColor, activeThickness);
                    }

                    if(selectedVariant != null) {
                        selectedVariant.IconCompatParcelizer(activeColor, activeThickness);
                    }
                } else {
                    if(selectedTool != null) {
                        final ContextualToolbarMenuItem.read toolStyle = selectedTool.AudioAttributesImplApi21Parcelizer;
                        toolStyle.RemoteActionCompatParcelizer = null;
                        toolStyle.IconCompatParcelizer = null;
                        selectedTool.AudioAttributesImplBaseParcelizer = false;
                        selectedTool.IconCompatParcelizer();
                    }

                    if(selectedVariant != null) {
                        final ContextualToolbarMenuItem.read variantStyle = selectedVariant.AudioAttributesImplApi21Parcelizer;
                        variantStyle.RemoteActionCompatParcelizer = null;
                        variantStyle.IconCompatParcelizer = null;
                        selectedVariant.AudioAttributesImplBaseParcelizer = false;
                        selectedVariant.IconCompatParcelizer();
                    }
                }
            }
        }
    }

    @Override
    public void onChangeAnnotationCreationMode(final AnnotationCreationController controller) {
        // A mode change can alter the active tool, undo availability and the picker, so the full
        // selection refresh runs.
        this.updateSelection();
    }

    @Override
    public void onExitAnnotationCreationMode(final AnnotationCreationController controller) {

    }

    /**
     * Recursive: groups are processed through their sub-item lists first, then the group item
     * itself is styled.
     */
    final void applyItemStyles(final List<ContextualToolbarMenuItem> items) {
        if(this.annotationCreationController == null) {
            return;
        }

        for(final ContextualToolbarMenuItem item : items) {
            final boolean hasSubItems = (item.MediaBrowserCompat$ItemReceiver != null && !item.MediaBrowserCompat$ItemReceiver.isEmpty());

            if(hasSubItems) {
                this.applyItemStyles(item.MediaBrowserCompat$ItemReceiver);
            }

            final View anchorView;
            // A group takes its tool from its AudioAttributesCompatParcelizer view when that id is
            // selectable; a plain item uses its own id. Any other case yields null and falls to
            // the reset branch.
            final Pair<AnnotationTool, AnnotationToolVariant> toolPair = hasSubItems && (anchorView = item.AudioAttributesCompatParcelizer) != null && this.isSelectableItem(anchorView.getId()) ? this.getToolPair(anchorView.getId()) : (!hasSubItems && this.isSelectableItem(item.getId()) ? this.getToolPair(item.getId()) : null);

            if(toolPair != null) {
                final AnnotationPreferencesManager manager = this.annotationCreationController.getAnnotationPreferences();
                // Colors here come from the stored preferences for each item's own tool and
                // variant, so every item shows its own last-used color, not only the active one.
                item.IconCompatParcelizer(manager.getColor(toolPair.first, toolPair.second), manager.getThickness(toolPair.first, toolPair.second));
            } else {
                final ContextualToolbarMenuItem.read itemStyle = item.AudioAttributesImplApi21Parcelizer;
                itemStyle.RemoteActionCompatParcelizer = null;
                itemStyle.IconCompatParcelizer = null;
                item.AudioAttributesImplBaseParcelizer = false;
                item.IconCompatParcelizer();
            }
        }
    }

    private void updateSelection() {
        if(this.annotationCreationController == null) {
            return;
        }

        // Undo state and picker are refreshed before the selection so they are correct even when
        // the active tool is NONE.
        this.updateUndoRedo();
        this.updatePickerItem();

        AnnotationToolVariant activeVariant;
        AnnotationTool activeTool;

        if(this.annotationCreationController != null && (activeTool = this.annotationCreationController.getActiveAnnotationTool()) != null && (activeVariant = this.annotationCreationController.getActiveAnnotationToolVariant()) != null) {
            if(activeTool == AnnotationTool.NONE) {
                // NONE means no tool is active, so exitActiveMode is called instead of selecting
                // an item.
                this.exitActiveMode();
            } else {
                final Pair<AnnotationTool, AnnotationToolVariant> activePair = new Pair<AnnotationTool, AnnotationToolVariant>(activeTool, activeVariant);
                final Number activeMenuItemId = this.findToolItemId(activePair);

                if(activeMenuItemId != null) {
                    final ContextualToolbarMenuItem selectedItem = this.findItem(activeMenuItemId.intValue());

                    if (selectedItem != null) {
                        this.selectItem(selectedItem);
                    }
                }
            }
        }

        // Styles are reapplied to all items at the end, after selection, whatever the branch
        // taken.
        this.applyItemStyles(this.menuItems);
    }

    /**
     * Reverse lookup from (tool, variant) to item id. The mapper's map is searched first and
     * toolItemMap only if that finds nothing; in either map the last matching key is returned,
     * since the loops do not stop early.
     */
    private Integer findToolItemId(final Pair<AnnotationTool, AnnotationToolVariant> toolPair) {
        Integer id = null;

        if(this.annotationToolMapper != null) {
            final SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolMap = this.annotationToolMapper.getToolMap();

            for(int i = 0; i < toolMap.size(); i++) {
                final int key = toolMap.keyAt(i);
                final Pair<AnnotationTool, AnnotationToolVariant> pair = toolMap.get(key);

                if(pair.equals(toolPair)) {
                    id = key;
                }
            }
        }

        if(id == null) {
            for (int i = 0; i < this.toolItemMap.size(); i++) {
                final int key = this.toolItemMap.keyAt(i);
                final Pair<AnnotationTool, AnnotationToolVariant> pair = this.toolItemMap.get(key);

                if (pair.equals(toolPair)) {
                    id = key;
                }
            }
        }

        return id;
    }

    private void observeUndoManager(final AnnotationCreationController controller) {
        final PdfFragment fragment = controller.getFragment();
        final PdfConfiguration configuration = fragment.getConfiguration();

        // Undo support is only wired when the configuration's onPictureInPictureModeChanged() is
        // true; the same check gates the undo items in createMenuItems.
        if(configuration.onPictureInPictureModeChanged()) {
            this.undoManager = fragment.getUndoManager();

            this.undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = this.getContext();
        // Sets the exit item's icon color to the toolbar icon color before any other items are
        // built.
        this.exitItem.setIconColor(this.iconColor);
        final i9 annotationSettings = uf.j();
        // With no bound controller the configuration is null, and every tool and undo/redo item is
        // then treated as available.
        final PdfConfiguration configuration = this.annotationCreationController != null ? this.annotationCreationController.getConfiguration() : null;
        final List<ContextualToolbarMenuItem> menuItems = new ArrayList<ContextualToolbarMenuItem>(20);
        // Styled attributes supply per-tool icon resources; the array is recycled once the tool
        // loop finishes.
        final TypedArray attr = context.getTheme().obtainStyledAttributes(null, AnnotationCreationToolbar.styleableAttrs, AnnotationCreationToolbar.defStyleAttr, 0);

        for(final AnnotationCreationToolMenuItem item : AnnotationCreationToolMenuItem.values()) {
            final boolean available;

            if(item == AnnotationCreationToolMenuItem.ERASER_ITEM) {
                // The eraser needs both the ink annotation type and the eraser tool to pass
                // annotationSettings.a; every other item is checked against its own
                // item.RemoteActionCompatParcelizer.
                available = configuration == null || (annotationSettings.a(configuration, AnnotationType.INK) && annotationSettings.a(configuration, AnnotationTool.ERASER));
            } else {
                available = configuration == null || annotationSettings.a(configuration, item.RemoteActionCompatParcelizer);
            }

            if(available) {
                // Icon resource comes from the theme attribute named by
                // item.MediaBrowserCompat$CustomActionResultReceiver, with item.write as the
                // fallback resource.
                final Drawable iconDrawable = DrawableHelper.getDrawable(context, attr.getResourceId(item.MediaBrowserCompat$CustomActionResultReceiver, item.write));

                // Items whose drawable cannot be loaded are skipped entirely and never enter
                // toolItemMap or selectableItemIds, so they stay unmapped.
                if(iconDrawable != null) {
                    menuItems.add(ContextualToolbarMenuItem.IconCompatParcelizer(context, item.AudioAttributesCompatParcelizer, iconDrawable, ye.a(context, item.MediaBrowserCompat$ItemReceiver, null), this.iconColor, this.backgroundColor, ContextualToolbarMenuItem.Position.START, true));
                    this.toolItemMap.put(item.AudioAttributesCompatParcelizer, new Pair<AnnotationTool, AnnotationToolVariant>(item.RemoteActionCompatParcelizer, item.read));

                    if (item.AudioAttributesImplApi26Parcelizer) {
                        this.selectableItemIds.add(item.AudioAttributesCompatParcelizer);
                    }
                }
            }
        }

        attr.recycle();
        Drawable undoIconDrawable;

        if(configuration == null || configuration.onPictureInPictureModeChanged()) {
            undoIconDrawable = DrawableHelper.getDrawable(context, this.undoIconResId);

            menuItems.add(ContextualToolbarMenuItem.IconCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_undo, (undoIconDrawable), ye.a(context, 2132017788, null), this.iconColor, this.backgroundColor, ContextualToolbarMenuItem.Position.END, false));

            // Redo is added only when onCreate() allows it, and only inside the undo branch, so
            // redo never appears without undo.
            if(configuration == null || configuration.onCreate()) {
                undoIconDrawable = DrawableHelper.getDrawable(context, this.redoIconResId);
                menuItems.add(ContextualToolbarMenuItem.IconCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_redo, (undoIconDrawable), ye.a(context, 2132017714, null), this.iconColor, this.backgroundColor, ContextualToolbarMenuItem.Position.END, false));
            }

            final boolean allowUndo = configuration == null || configuration.onPictureInPictureModeChanged();
            final boolean allowRedo = configuration == null || configuration.onCreate();
            // The grouped entry holds one child that reuses the undo id but is given the newly
            // created dq built from both permissions and both icon ids.
            final ContextualToolbarMenuItem undoRedoItem = ContextualToolbarMenuItem.IconCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_undo, this.undoRedoController = new dq(context, allowUndo, allowRedo, this.undoIconResId, this.redoIconResId), ye.a(context, 2132017788, null), this.iconColor, this.backgroundColor, ContextualToolbarMenuItem.Position.END, false);
            final ContextualToolbarMenuItem undoRedoMenuItem = ContextualToolbarMenuItem.IconCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, ContextualToolbarMenuItem.Position.END, false, new ArrayList<ContextualToolbarMenuItem>(), undoRedoItem);

            // The group does not open a submenu on click, so a click reaches onMenuItemClicked
            // with the group id and triggers an undo.
            undoRedoMenuItem.setOpenSubmenuOnClick(false);
            undoRedoMenuItem.setCloseSubmenuOnItemClick(false);
            menuItems.add(undoRedoMenuItem);
            // Runs right after the group is built so undoRedoController exists before
            // updateUndoRedo calls into it; it returns early if no undo manager was hooked.
            this.updateUndoRedo();
        }

        // The picker starts untinted and invisible; updatePickerItem later shows it and sets its
        // icon from the active color.
        final ContextualToolbarMenuItem pickerItem = ContextualToolbarMenuItem.IconCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_picker, h5.a(context, this.iconColor, this.backgroundColor), ye.a(context, 2132017582, null), this.iconColor, this.backgroundColor, ContextualToolbarMenuItem.Position.END, false);

        pickerItem.setTintingEnabled(false);
        pickerItem.setVisibility(View.INVISIBLE);
        menuItems.add(pickerItem);

        return menuItems;
    }

    private void updateUndoRedo() {
        if(this.undoManager == null) {
            return;
        }

        final PdfConfiguration configuration = this.annotationCreationController != null ? this.annotationCreationController.getConfiguration() : null;
        // These permission flags only affect the group's enabled state; the single undo and redo
        // items follow canUndo and canRedo alone.
        final boolean allowUndo = configuration == null || configuration.onPictureInPictureModeChanged(),
                allowRedo = configuration == null || configuration.onCreate();
        final boolean undoEnabled = this.undoManager.canUndo(),
                redoEnabled = this.undoManager.canRedo();

        // Example: undo allowed but canUndo false, redo not allowed but canRedo true, so the group
        // is disabled while the redo item id is marked enabled.
        this.setItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, (allowUndo && undoEnabled) || (allowRedo && redoEnabled));
        this.setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, undoEnabled);
        this.setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, redoEnabled);
        this.undoRedoController.b(undoEnabled);
        this.undoRedoController.a(redoEnabled);
    }

    private void updatePickerItem() {
        if(this.annotationCreationController == null) {
            return;
        }

        // The controller decides whether the picker is shown; its icon is rebuilt only when
        // visible, using the active color.
        final boolean pickerVisible = this.annotationCreationController.shouldDisplayPicker();
        final ContextualToolbarMenuItem pickerItem = this.findItem(R.id.pspdf__annotation_creation_toolbar_item_picker);

        if(pickerItem != null && pickerVisible) {
            pickerItem.setIcon(h5.a(this.getContext(), this.iconColor, this.annotationCreationController.getColor()));
        }

        // INVISIBLE rather than GONE keeps the picker's slot in the layout, so the other end items
        // do not shift when it toggles.
        this.setItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, pickerVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final boolean isControllerBound() {
        return this.annotationCreationController != null;
    }

    public final void bindController(final AnnotationCreationController controller) {
        // Releasing first keeps a rebinding from leaving duplicate listeners on the previous
        // controller.
        this.releaseController();

        this.annotationCreationController = controller;
        this.annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        this.annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
        // Must come before createMenuItems: the updateUndoRedo call there returns early unless the
        // undo manager is already set.
        this.observeUndoManager(this.annotationCreationController);
        this.setMenuItems(this.createMenuItems());
        // Syncs the new items with the controller's current tool, colors, picker and undo state.
        this.updateSelection();
    }

    public void setItemToAnnotationToolMapper(final AnnotationToolMapper toolMapper) {
        this.annotationToolMapper = toolMapper;
    }

    private void setupToolbar(final Context context) {
        this.setId(R.id.pspdf__annotation_creation_toolbar);

        final TypedArray attributeArray = context.getTheme().obtainStyledAttributes(null, AnnotationCreationToolbar.styleableAttrs, AnnotationCreationToolbar.defStyleAttr, 0);

        // Theme values override the base class defaults; the indices select entries within
        // styleableAttrs.
        this.iconColor = attributeArray.getColor(6, this.getDefaultIconColor());
        this.backgroundColor = attributeArray.getColor(7, this.getDefaultBackgroundColor());
        this.undoIconResId = attributeArray.getResourceId(27, R.drawable.pspdf__ic_undo);
        this.redoIconResId = attributeArray.getResourceId(19, R.drawable.pspdf__ic_redo);

        attributeArray.recycle();
        this.exitItem.setIconColor(iconColor);
        this.setSelectedColor(iconColor);
        this.setDraggable(true);

        // LEFT is the default when l6.a(context, 540) returns true, otherwise TOP;
        // ToolbarConfigFeature may still replace this with another position.
        final ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition = (l6.a(this.getContext(), 540) ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP);
        final ToolbarCoordinatorLayout.LayoutParams.Position actualPosition = ToolbarConfigFeature.get(this.getContext()).resolvePosition(this, defaultPosition);

        // Every position is allowed, so the draggable toolbar may be moved to any edge.
        this.setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(actualPosition, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        this.setMenuItemGroupingRule(new ItemGroupingRule(this.getContext()));
        this.setUseBackButtonForCloseWhenHorizontal(false);
    }

    private boolean isSelectableItem(final int id) {
        // When the mapper reports mapped items, every id counts as selectable; only without that
        // does the built-in set decide.
        boolean selectable = this.annotationToolMapper != null ? this.annotationToolMapper.hasMappedItems() : false;

        if(!selectable) {
            selectable = this.selectableItemIds.contains(id);
        }

        return selectable;
    }

    private Pair<AnnotationTool, AnnotationToolVariant> getToolPair(final int id) {
        // Mapper entries shadow toolItemMap for the same id; null means the id belongs to no tool.
        Pair<AnnotationTool, AnnotationToolVariant> toolPair = this.annotationToolMapper != null ? this.annotationToolMapper.getToolMap().get(id) : null;

        if(toolPair == null) {
            toolPair = this.toolItemMap.get(id);
        }

        return toolPair;
    }

    /**
     * An id is available if it maps to a tool, or if it is a group found in the given list with at
     * least one sub-item that is itself available, checked recursively.
     */
    private boolean isToolAvailable(final int toolMenuItemId, final List<ContextualToolbarMenuItem> menuItems) {
        final Pair<AnnotationTool, AnnotationToolVariant> toolPair = this.getToolPair(toolMenuItemId);

        if (toolPair != null) {
            return true;
        } else {
            final ContextualToolbarMenuItem item = this.findItemInList(toolMenuItemId, menuItems);
            boolean available = false;

            if (item != null) {
                final boolean hasSubItems = (item.MediaBrowserCompat$ItemReceiver != null && !item.MediaBrowserCompat$ItemReceiver.isEmpty());

                if (hasSubItems) {
                    if(item.MediaBrowserCompat$ItemReceiver != null) {
                        for (final ContextualToolbarMenuItem subItem : item.MediaBrowserCompat$ItemReceiver) {
                            // Keeps looping after a match; available only goes from false to true,
                            // so one mapped sub-item is enough.
                            available = available || this.isToolAvailable(subItem.getId(), item.MediaBrowserCompat$ItemReceiver);
                        }
                    }
                }
            }

            return available;
        }
    }

    /**
     * Lets the host supply its own item-to-tool mapping, used before the built-in map in every
     * lookup.
     */
    public interface AnnotationToolMapper {

        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getToolMap();

        /**
         * True makes isSelectableItem accept every item id, regardless of selectableItemIds.
         */
        boolean hasMappedItems();
    }
}
