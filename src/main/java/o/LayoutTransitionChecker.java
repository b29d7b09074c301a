/*
 * Reports whether any view shown by a LinearLayoutManager, or any view nested inside one, is in
 * the middle of a LayoutTransition change. The search is depth-first and stops at the first hit.
 */
package o;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

final class LayoutTransitionChecker {
    static final ViewGroup.MarginLayoutParams defaultParams;
    LinearLayoutManager layoutManager;
     static{
        // -1 is MATCH_PARENT for both dimensions, and margins are cleared to zero.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        defaultParams = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

     LayoutTransitionChecker(LinearLayoutManager linearLayoutManager) {
        layoutManager = linearLayoutManager;
    }

     final boolean isAnyChildChangingLayout() {
        // Only children currently attached to the layout manager are checked.
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isViewChangingLayout(layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

     private static boolean isViewChangingLayout(View view) {
        // Leaf views cannot hold a LayoutTransition, so they end that branch; a group's own
        // transition is checked before its children.
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
        if (layoutTransition != null && layoutTransition.isChangingLayout()) {
            return true;
        }
        int childCount =  viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isViewChangingLayout(viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
