/*
 * Sends each click to the wrapped item's handleClick and ignores which view was clicked.
 */
package o;

import android.view.View;

public final class ResourceClickListener implements View.OnClickListener {
    private ClickableItem target;

    public ResourceClickListener(ClickableItem clickableItem) {
        this.target = clickableItem;
    }

    @Override
    public final void onClick(View view) {
        this.target.handleClick();
    }
}
