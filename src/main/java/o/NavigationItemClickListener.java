/*
 * Handles a tap on a navigation bar menu item by passing the stored action to the fragment's
 * handleNavigationAction along with success and failure handlers built for that item.
 */
package o;

import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationItemClickListener implements MenuItem.OnMenuItemClickListener {
    private NavFragment<?, ?> fragment;
    private NavigationBarAction action;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NavFragment<?, ?> fragment = this.fragment;
        NavigationBarAction action = this.action;
        // Disabled before dispatch so repeated taps cannot start the action again meanwhile; both
        // handlers receive the item, and returning true marks the click consumed.
        item.setEnabled(false);
        fragment.handleNavigationAction(action, new NavigationActionSuccessHandler(fragment, item), new NavigationActionFailureHandler(fragment, item));
        return true;
    }

    public NavigationItemClickListener(NavFragment<?, ?> fragment, NavigationBarAction action) {
        this.fragment = fragment;
        this.action = action;
    }

}
