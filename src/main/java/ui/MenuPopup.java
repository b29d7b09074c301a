/*
 * Base for a popup that shows a menu list. It turns list clicks into menu item actions, offers
 * static helpers for measuring and inspecting the menu, and leaves positioning and content setup
 * to subclasses as abstract methods. expandItem, collapseItem, initForMenu and getId are fixed
 * no-ops. The nested TableInvalidator and DetachListener keep TableRowSpans in a TextView redrawn:
 * the invalidator re-sets the view's text through a posted Runnable. When the view leaves its
 * window, the detach listener drops every span's invalidator and unregisters itself.
 */
package ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

public abstract class MenuPopup implements InteractionTracker, MenuPresenter, AdapterView.OnItemClickListener {
    /**
     * Public, and returned as the same object by getBounds, so callers share this Rect.
     */
    public Rect bounds;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // A list with headers or footers wraps the menu adapter. The item is still taken from the
        // outer adapter, whose positions count the header rows.
        MenuListAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter ? (MenuListAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuListAdapter) listAdapter;
        // Passes flag 0 when closeMenuOnItemAction returns true, and 4 when a subclass makes it
        // return false.
        menuAdapter.menu.performItemAction((MenuItem) listAdapter.getItem(position), this, closeMenuOnItemAction() ? 0 : 4);
    }

    public abstract void setHorizontalOffset(int offset);

    public abstract void setVerticalOffset(int offset);

    public abstract void setShowTitle(boolean showTitle);

    /**
     * Default true. A subclass that returns false changes the flag passed to performItemAction in
     * onItemClick.
     */
    protected boolean closeMenuOnItemAction() {
        return true;
    }

    @Override
    public final boolean expandItem(MenuItemModel item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
    }

    @Override
    public final boolean collapseItem(MenuItemModel item) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    public abstract void setGravity(int gravity);

    public abstract void setAnchorView(View anchor);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void addMenu(MenuModel menu);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    static void clearInvalidators(TextView textView) {
        Object[] spans = getTableRowSpans(textView);
        // A null or empty span list leaves nothing to clear.
        if (spans == null || spans.length <= 0) {
            return;
        }
        for (Object span : spans) {
            ((TableRowSpan) span).invalidator = null;
        }
    }

    static Object[] getTableRowSpans(TextView textView) {
        CharSequence text = textView.getText();
        // Spans can only be queried on Spanned text, so empty or plain text yields null rather
        // than an empty array.
        if (TextUtils.isEmpty(text) || !(text instanceof Spanned)) {
            return null;
        }
        return ((Spanned) text).getSpans(0, text.length(), TableRowSpan.class);
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    // Returns the widest measured item view, or maxWidth as soon as one reaches it.
    protected static int measureMenuWidth(ListAdapter listAdapter, ViewGroup viewGroup, Context context, int maxWidth) {
        int widest = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int lastViewType = 0;
        View view = null;
        for (int position = 0; position < count; position++) {
            int itemViewType = listAdapter.getItemViewType(position);
            // A recycled view of a different type must not be handed to getView, so reuse restarts
            // whenever the item view type changes.
            if (itemViewType != lastViewType) {
                View noRecycledView = null;
                lastViewType = itemViewType;
                view = noRecycledView;
            }
            // getView receives a parent view; a FrameLayout is created once when the caller passes
            // null.
            if (viewGroup == null) {
                viewGroup = new FrameLayout(context);
            }
            view = listAdapter.getView(position, view, viewGroup);
            // Both specs are UNSPECIFIED with size 0, so each view reports its natural width. An
            // empty adapter returns 0.
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > widest) {
                widest = measuredWidth;
            }
        }
        return widest;
    }

    public static boolean hasVisibleItemWithIcon(MenuModel menu) {
        // Stops at the first item that is visible and has an icon; an empty menu returns false.
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

/**
 * Redraws a TextView whose TableRowSpans ask for invalidation, by re-setting the text on the
 * view's message queue.
 */
static final class TableInvalidator implements TableRowSpan.Invalidator, Runnable {
    private TextView textView;
    private Runnable runnable = this;

    TableInvalidator(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void invalidate() {
        // Removing before posting merges repeated invalidations into a single pending run.
        this.textView.removeCallbacks(this.runnable);
        this.textView.post(this.runnable);
    }

    public final void run() {
        TextView textView = this.textView;
        // Setting the text to itself makes the TextView lay out and draw its spans again.
        textView.setText(textView.getText());
    }
}

static final class DetachListener implements View.OnAttachStateChangeListener {
    private TextView view;

    DetachListener(TextView textView) {
        this.view = textView;
    }

    public final void onViewAttachedToWindow(View attachedView) {
    }

    public final void onViewDetachedFromWindow(View detachedView) {
        // Drops each span's invalidator first, then stops listening and clears the view's tag
        // under the tables scheduler id.
        MenuPopup.clearInvalidators(this.view);
        this.view.removeOnAttachStateChangeListener(this);
        this.view.setTag(com.prirero.holcim19.R.id.markwon_tables_scheduler, null);
    }
}
}
