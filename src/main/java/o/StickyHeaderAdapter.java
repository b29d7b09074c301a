package o;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What StickyHeaderDecoration asks of a list adapter: the header group of each position (-1 for
 * none), and the view of a group's header.
 */
public interface StickyHeaderAdapter {

    long getHeaderId(int position);

    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
