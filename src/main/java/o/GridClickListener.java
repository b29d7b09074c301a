/*
 * Forwards any click on its view to the grid-click handler of the listener held by the given
 * predicate.
 */
package o;

import android.view.View;

public final class GridClickListener implements View.OnClickListener
{
    private DefaultViewUpdatePredicate predicate;
    
    @Override
    public final void onClick(final View view) {
        this.predicate.listener.onGridClicked();
    }
    
    public GridClickListener(final DefaultViewUpdatePredicate predicate) {
        super();
        this.predicate = predicate;
    }
}
