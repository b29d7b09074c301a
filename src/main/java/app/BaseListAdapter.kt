package app

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are [differ]'s current list; a submitted list is diffed off the main thread and its changes go to this adapter. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(callback: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<VH>() {

    val differ = AsyncListDiffer(this, callback)

    override fun getItemCount(): Int = differ.currentList.size
}
