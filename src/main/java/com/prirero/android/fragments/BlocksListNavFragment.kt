package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.holcim19.R
import o.NavView

/**
 * The blocks list screen ("blocks_list_nav"): the document's blocks in a refreshable list.
 */
class BlocksListNavFragment : NavFragment<NavDoc, NavView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav)
    }

    /**
     * A failed app script ends the pull-to-refresh spinner.
     */
    fun onASError() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Puts a swiped row back in place.
     */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        view?.findViewById<RecyclerView>(R.id.rvBlocks)?.adapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    override fun onReloadTriggered() {
        view?.findViewById<RecyclerView>(R.id.rvBlocks)?.adapter?.notifyDataSetChanged()
    }
}
