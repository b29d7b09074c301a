package o;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

/** An adapter that records the selected positions of each row; o.SelectionClearListener clears a row's. */
public abstract class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SparseArray<HashSet<Integer>> selectedPositions = new SparseArray<>();
}
