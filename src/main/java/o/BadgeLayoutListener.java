/*
 * Keeps a tab badge placed over its anchor view. On each layout change of the watched view, if
 * that view is visible, the owner has a badge and the view is the owner's current anchor, the
 * badge bounds are reset to the view's drawing rectangle and its coordinates are recomputed
 * against the owner's badge layout.
 */
package o;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

final class BadgeLayoutListener implements View.OnLayoutChangeListener {
    private TabStrip.TabItemView owner;
    private View view;

    BadgeLayoutListener(TabStrip.TabItemView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Visibility 0 is View.VISIBLE, and the anchor check ignores layout passes of a view that
        // is not the owner's current anchor.
        if (this.view.getVisibility() == 0
                && (this.owner.badgeDrawable != null) && this.view == this.owner.anchorView) {
            BadgeDrawable badgeDrawable = this.owner.badgeDrawable;
            FrameLayout badgeLayout = this.owner.getBadgeLayout(this.view);
            Rect rect = new Rect();
            this.view.getDrawingRect(rect);
            badgeDrawable.setBounds(rect);
            badgeDrawable.updateBadgeCoordinates(this.view, badgeLayout);
        }
    }
}
