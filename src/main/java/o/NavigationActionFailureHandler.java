package o;

import android.view.MenuItem;

/**
 * Runs when a navigation-bar action failed: its menu item, disabled on the tap, is enabled again
 * so the action can be retried.
 */
public final class NavigationActionFailureHandler implements Runnable {
    private final Object fragment;
    private final MenuItem item;

    public NavigationActionFailureHandler(Object fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        item.setEnabled(true);
    }
}
