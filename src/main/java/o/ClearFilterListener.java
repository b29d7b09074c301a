package o;

import android.view.View;

/**
 * The "clear" label of a filter group in FilterExpandableAdapter: drops the group's chosen
 * choices and shows the list again.
 */
final class ClearFilterListener implements View.OnClickListener {
    private final FilterExpandableAdapter adapter;
    private final int groupPosition;

    ClearFilterListener(FilterExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.selected.remove(groupPosition);
        adapter.notifyDataSetChanged();
    }
}
