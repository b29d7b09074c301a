package common

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A paging footer that shows nothing, whatever the load state of the list.
 */
class EmptyFooterFactory : LoadStateAdapter<EmptyFooterFactory.FooterHolder>() {

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterHolder =
        FooterHolder(View(parent.context))

    override fun onBindViewHolder(holder: FooterHolder, loadState: LoadState) {
    }
}
