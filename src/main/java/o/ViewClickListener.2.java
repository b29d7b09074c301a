/*
 * Forwards each click to the static ClickTarget.handler with the owner captured at construction,
 * ignoring which view was clicked.
 */
package o;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener
{
    private ClickTarget owner;
    
    public ViewClickListener(final ClickTarget owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        ClickTarget.handler.handle(this.owner);
    }
}
