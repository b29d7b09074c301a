/*
 * Callbacks for a menu panel's item being selected or prepared.
 */
package o;

import android.view.MenuItem;

public interface MenuItemListener {
	void onItemSelected(MenuPanel menuPanel, MenuItem menuItem);

	void onItemPrepared(MenuPanel menuPanel, MenuItem menuItem);
}
