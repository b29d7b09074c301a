/*
 * Wraps a MenuModel in a MenuPopup anchored to a view and routes item selections to an optional
 * listener. The public constructor chains through the byte overload to the four-argument one,
 * which uses the popupMenuStyle attribute for the popup; the menu and popup are created once and
 * exposed as final fields.
 */
package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupMenuHelper implements PopupWindow.OnDismissListener {
    public final Context context;
    /**
     * Read at selection time, so it can be set or replaced after construction; null leaves
     * selections unhandled.
     */
    public OnMenuItemClickListener listener;
    public final MenuModel menu;
    public final MenuPopup popup;
    private final View anchor;

    public PopupMenuHelper(final Context context, final View anchor) {
        this(context, anchor, (byte)0);
    }

    private PopupMenuHelper(final Context context, final View anchor, final byte b) {
        this(context, anchor, 0, com.datadog.android.R.attr.popupMenuStyle);
    }

    private PopupMenuHelper(final Context context, final View anchor, final int n, final int n2) {
        super();
        this.context = context;
        this.anchor = anchor;
        (this.menu = new MenuModel(context)).setCallback(new MenuModel.Callback() {
            @Override
            public final void onModeChange(final MenuModel menuModel) {
            }

            @Override
            public final boolean onItemSelected(final MenuModel menuModel, final MenuItem menuItem) {
                if (PopupMenuHelper.this.listener != null) {
                    return PopupMenuHelper.this.listener.onMenuItemClick(menuItem);
                }
                // Returning false reports the item as not handled when no listener is set.
                return false;
            }
        });
        final MenuPopup popup = new MenuPopup(context, this.menu, anchor, false, com.datadog.android.R.attr.popupMenuStyle, 0);
        (this.popup = popup).dropDownGravity = 0;
        // Dismissal calls back into onDismiss, which does nothing.
        popup.onDismissListener = this;
    }

    @Override
    public final void onDismiss() {
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(final MenuItem p0);
    }
}
