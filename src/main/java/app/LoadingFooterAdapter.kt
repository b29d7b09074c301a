package app

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoadingFooterAdapter : StateFooterAdapter() {

    override fun onCreateStateViewHolder(parent: ViewGroup, state: ListState): RecyclerView.ViewHolder {
        return FooterViewHolder(parent)
    }

    override fun onBindStateViewHolder(holder: RecyclerView.ViewHolder, state: ListState) {
        // The cast holds because onCreateStateViewHolder always creates a FooterViewHolder.
        val viewholder = holder as FooterViewHolder
        // The indicator shows only in Loading and is hidden for every other ListState.
        Views.setVisible(viewholder.indicator, state is ListState.Loading)
    }
}
