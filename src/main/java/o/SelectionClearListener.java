/*
 * On click, empties the set of selected positions stored for this listener's position and notifies
 * the adapter; with no set for that position nothing happens.
 */
package o;

import android.view.View;

import java.util.HashSet;

public final class SelectionClearListener implements View.OnClickListener {

    private SelectionAdapter adapter;
    private int position;

    public SelectionClearListener(SelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SelectionAdapter selectionAdapter = adapter;
        HashSet<Integer> set = adapter.selectedPositions.get(position);
        if (set != null) {
            set.clear();
            selectionAdapter.notifyDataSetChanged();
        }
    }
}
