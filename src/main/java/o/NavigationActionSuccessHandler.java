package o;

import android.view.MenuItem;

/**
 * Runs when a navigation-bar action has been handled: its menu item, disabled on the tap, is
 * enabled again.
 */
public final class NavigationActionSuccessHandler implements Runnable {
    private final Object fragment;
    private final MenuItem item;

    public NavigationActionSuccessHandler(Object fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        item.setEnabled(true);
    }
}
