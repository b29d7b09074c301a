/*
 * Item-click listener that forwards its ErrorHandler, the clicked list view and the position to
 * ErrorHandler.handleItemClick; the row view and id are not passed on.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    private ErrorHandler handler;

    public ItemClickListener(ErrorHandler argument) {
        handler = argument;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ErrorHandler.handleItemClick(handler, parent, position);
    }
}
