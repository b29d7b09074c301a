/*
 * Provides a contextual toolbar for a text selection: once a SelectionController is bound, it
 * builds the toolbar's menu items and turns item clicks into controller actions or an Android
 * share chooser. Each constructor reads colors and icon resources from the theme first.
 * createMenuItems later uses those values and builds the items at most once. Click handling takes
 * the current TextSelection from the controller and does nothing unless both the controller and
 * the selection are non-null. isActive reports only whether a controller is bound.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.prirero.holcim19.R;

import java.util.ArrayList;

public class TextSelectionBar extends ContextualMenuToolbar<SelectionController> {
    private static final int[] styleableAttrs = Styleables.SelectionToolbar.attrs;
    private static final int DEFAULT_STYLE_ATTR;
    private int copyIconRes;
    private int highlightIconRes;
    private int linkIconRes;
    /**
     * Becomes true after the first build that has a controller; while it is true, createMenuItems
     * returns without rebuilding, so later controller setting changes are not reflected until this
     * is reset.
     */
    public boolean menuItemsCreated = false;
    private int normalColor;
    private int searchIconRes;
    private int selectedColor;
    private int shareIconRes;
    private int speakIconRes;
    /**
     * Null means the toolbar is inactive: createMenuItems does nothing and clicks are ignored.
     */
    public SelectionController textSelectionController;

    static {
        DEFAULT_STYLE_ATTR = 2130969763;
    }

    public TextSelectionBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context);
    }

    public TextSelectionBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context);
    }

    public TextSelectionBar(Context context) {
        super(context);
        initAttributes(context);
    }

    /**
     * Each constructor calls this after super. It sets the view id, loads the two colors and six
     * icon resources, and applies the normal color to the close item and the other icons.
     */
    private void initAttributes(Context context) {
        setId(R.id.pspdf__text_selection_toolbar);
        // Colors and icons are read from the theme's toolbar style, by attribute index.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, styleableAttrs, 2130969763, 0);
        // The indexes are positions in styleableAttrs; each getter returns the given default (the
        // default color or the built-in drawable) when the theme does not set that attribute.
        this.normalColor = obtainStyledAttributes.getColor(2, getDefaultNormalColor());
        this.selectedColor = obtainStyledAttributes.getColor(3, getDefaultSelectedColor());
        this.shareIconRes = obtainStyledAttributes.getResourceId(6, R.drawable.pspdf__ic_share);
        this.copyIconRes = obtainStyledAttributes.getResourceId(0, R.drawable.pspdf__ic_content_copy);
        this.speakIconRes = obtainStyledAttributes.getResourceId(7, R.drawable.pspdf__ic_hearing);
        this.highlightIconRes = obtainStyledAttributes.getResourceId(1, R.drawable.pspdf__ic_highlight);
        this.searchIconRes = obtainStyledAttributes.getResourceId(5, R.drawable.pspdf__ic_search);
        this.linkIconRes = obtainStyledAttributes.getResourceId(4, R.drawable.pspdf__ic_link);
        // The TypedArray is returned to the system pool here and must not be read afterwards.
        obtainStyledAttributes.recycle();
        this.closeItem.setIconColor(this.normalColor);
        applyIconColor(this.normalColor);
    }

    /**
     * Builds the items in this order: copy, highlight, speak, search, an optional share item, then
     * link. Each item sits at the END position with the normal color as its icon color and the
     * selected color as its activated color.
     */
    public final void createMenuItems() {
        if (this.textSelectionController != null && !this.menuItemsCreated) {
            Context context = getContext();
            ArrayList arrayList = new ArrayList(5);
            int activatedColor = this.selectedColor;
            int iconColor = this.normalColor;
            ContextualToolbarMenuItem copyItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_copy, DrawableHelper.getDrawable(context, this.copyIconRes), ye.a(context, 2132017423, null), iconColor, activatedColor, ContextualToolbarMenuItem.Position.END, false);
            boolean z = true;
            // Copy is enabled only when document permissions allow text extraction and the
            // application policy allows TEXT_COPY_PASTE; both conditions must hold.
            copyItem.setEnabled((this.textSelectionController == null || this.textSelectionController.isTextExtractionEnabledByDocumentPermissions()) && PolicyHolder.getPolicy().isAllowed(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
            arrayList.add(copyItem);
            int highlightActivatedColor = activatedColor;
            int highlightIconColor = iconColor;
            ContextualToolbarMenuItem highlightItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_highlight, DrawableHelper.getDrawable(context, this.highlightIconRes), ye.a(context, 2132017585, null), highlightIconColor, highlightActivatedColor, ContextualToolbarMenuItem.Position.END, false);
            // z starts true, so highlight stays enabled unless the controller's configuration
            // turns highlighting off.
            if (this.textSelectionController != null && !this.textSelectionController.isTextHighlightingEnabledByConfiguration()) {
                z = false;
            }
            highlightItem.setEnabled(z);
            arrayList.add(highlightItem);
            int otherIconColor = highlightIconColor;
            int otherActivatedColor = highlightActivatedColor;
            int speakIconColor = otherIconColor;
            ContextualToolbarMenuItem speakItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_speak, DrawableHelper.getDrawable(context, this.speakIconRes), ye.a(context, 2132017424, null), speakIconColor, otherActivatedColor, ContextualToolbarMenuItem.Position.END, false);
            // Speak needs only one of the two permissions: a document that blocks extraction but
            // allows speech still enables it.
            speakItem.setEnabled(this.textSelectionController == null || this.textSelectionController.isTextExtractionEnabledByDocumentPermissions() || this.textSelectionController.isTextSpeakEnabledByDocumentPermissions());
            arrayList.add(speakItem);
            // Search is added with no enable check, so its enabled state is whatever
            // createSingleItem gives it.
            arrayList.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_search, DrawableHelper.getDrawable(context, this.searchIconRes), ye.a(context, 2132017430, null), otherIconColor, otherActivatedColor, ContextualToolbarMenuItem.Position.END, false));
            // Share is added only when the configuration allows sharing, so the list holds 5 items
            // without it and 6 with it; the capacity of 5 is just the starting size.
            if (this.textSelectionController != null && this.textSelectionController.isTextSharingEnabledByConfiguration()) {
                int shareActivatedColor = otherActivatedColor;
                ContextualToolbarMenuItem shareItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_share, DrawableHelper.getDrawable(context, this.shareIconRes), ye.a(context, 2132017753, null), otherIconColor, shareActivatedColor, ContextualToolbarMenuItem.Position.END, false);
                // Share uses the same rule as copy: extraction permission and the TEXT_COPY_PASTE
                // policy are both required.
                shareItem.setEnabled(this.textSelectionController.isTextExtractionEnabledByDocumentPermissions() && PolicyHolder.getPolicy().isAllowed(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
                arrayList.add(shareItem);
            }
            ContextualToolbarMenuItem linkItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_link, DrawableHelper.getDrawable(context, this.linkIconRes), ye.a(context, 2132017511, null), otherIconColor, otherActivatedColor, ContextualToolbarMenuItem.Position.END, false);
            linkItem.setEnabled(this.textSelectionController != null && this.textSelectionController.isLinkCreationEnabledByConfiguration());
            arrayList.add(linkItem);
            setMenuItems(arrayList);
            // Set only after setMenuItems, so a call made before a controller exists leaves the
            // flag false and a later call can still build the items.
            this.menuItemsCreated = true;
        }
    }

    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem contextualToolbarMenuItem) {
        TextSelection textSelection;
        SelectionController controller = this.textSelectionController;
        if (controller != null) {
            textSelection = controller.getTextSelection();
        } else {
            textSelection = null;
        }
        if (this.textSelectionController != null && textSelection != null) {
            int iconResourceId = contextualToolbarMenuItem.getId();
            // Close is checked before the id branches and only exits the active mode; it still
            // requires a non-null selection.
            if (contextualToolbarMenuItem == this.closeItem) {
                this.textSelectionController.exitActiveMode();
                return;
            }
            if (iconResourceId == R.id.pspdf__text_selection_toolbar_item_share) {
                // An empty or null selection text skips sharing entirely: no chooser opens and the
                // branch falls through without acting.
                if (!TextUtils.isEmpty(textSelection.text)) {
                    Context context = getContext();
                    String str = textSelection.text;
                    if (!TextUtils.isEmpty(str)) {
                        // The chooser is created with a null title, and the share intent carries
                        // only the selected text.
                        context.startActivity(Intent.createChooser(ShareIntents.createTextIntent(str), null));
                    }
                    // Only the share, copy and speak branches make this chained call, each passing
                    // its action name and the selection's page index.
                    uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.pageIndex).a();
                    return;
                }
            } else if (iconResourceId == R.id.pspdf__text_selection_toolbar_item_copy) {
                e5.a(textSelection.text, "", getContext(), 2132017785);
                // After copying, the selection mode is exited. The highlight, speak, search and
                // link branches leave the mode as it is.
                this.textSelectionController.exitActiveMode();
                uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.pageIndex).a();
                return;
            } else if (iconResourceId == R.id.pspdf__text_selection_toolbar_item_highlight) {
                // Highlighting is handed to the controller, which works on its own current
                // selection rather than on textSelection.
                this.textSelectionController.highlightSelectedText();
                return;
            } else if (iconResourceId == R.id.pspdf__text_selection_toolbar_item_speak) {
                // Speak passes only the selection text; unlike copy, it does not exit the active
                // mode.
                kp.a(getContext(), textSelection.text);
                uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.pageIndex).a();
                return;
            } else if (iconResourceId == R.id.pspdf__text_selection_toolbar_item_search) {
                // The controller was already checked above, so this test always passes here.
                if (this.textSelectionController != null) {
                    this.textSelectionController.searchSelectedText();
                    return;
                }
                return;
            } else if (iconResourceId == R.id.pspdf__text_selection_toolbar_item_link && this.textSelectionController != null) {
                this.textSelectionController.createLinkAboveSelectedText();
                return;
            }
        }
    }

    @Override
    public final boolean isActive() {
        return this.textSelectionController != null;
    }
}
