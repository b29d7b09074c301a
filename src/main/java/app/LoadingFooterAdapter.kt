package app

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

class LoadingFooterAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, state: LoadState): RecyclerView.ViewHolder {
        return FooterViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, state: LoadState) {
        // The cast holds because onCreateViewHolder always creates a FooterViewHolder.
        val viewholder = holder as FooterViewHolder
        // The indicator shows only in Loading and is hidden for every other LoadState.
        viewholder.indicator.isVisible = state is LoadState.Loading
    }
}
