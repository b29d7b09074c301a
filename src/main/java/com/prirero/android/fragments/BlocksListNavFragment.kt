package com.prirero.android.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.DataSource
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.BlocksListNavDocController

/**
 * The blocks list screen ("blocks_list_nav"): the document's blocks in a refreshable list, one row
 * per block, shown by the block creators; rows with swipe actions run them when swiped.
 */
class BlocksListNavFragment : NavFragment<BlocksListNavDoc, BlocksListNavDocController>() {

    lateinit var adapter: BlocksListRecyclerAdapter

    /**
     * True while a page of blocks is loading, so scrolling to the end asks for no further page.
     */
    var isBusy = false
        private set

    private var blocks: List<BlockInfo<*, *>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav)!!
        val controller = BlocksListNavDocController(this, navDoc!!, view)
        adapter = BlocksListRecyclerAdapter(ThemeHelper.getInstance().getTheme().getNav(navDoc))
        controller.setAdapter(adapter)
        ItemTouchHelper(SwipeActionCallback(this)).attachToRecyclerView(controller.viewsOrNull?.rvBlocks)

        when (val blocks = blocks) {
            null -> loadBlocks(true)
            else -> showBlocks(blocks)
        }
        controller.setupWritePost()
        controller.applyTheme()
        return view
    }

    /**
     * Loads the document's blocks from its data source and shows them; with [cache] false, the
     * cached answer is skipped.
     */
    private fun loadBlocks(cache: Boolean) {
        val sourceLoader = navDoc?.sourceLoader ?: run {
            navView?.getRefreshLayout()?.isRefreshing = false
            return
        }
        isBusy = true
        sourceLoaderJob?.cancel(null)
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                sourceLoader.load<List<BlockInfo<*, *>>>(isHome, cache)
                    .catch { e -> Log.e(TAG, e.message, e) }
                    .collect {
                        isBusy = false
                        showBlocks(it)
                    }
            } finally {
                isBusy = false
                navView?.getRefreshLayout()?.isRefreshing = false
            }
        }
    }

    /** Shows [blocks] as the rows; the list config block (block-list-config) is no row. */
    private fun showBlocks(blocks: List<BlockInfo<*, *>>) {
        this.blocks = blocks
        adapter.setBlocks(blocks.filter { it.blockType != BlockType.CONFIG })
        navView?.hideNoData()
        navView?.invalidateDecorations()
    }

    /**
     * Pull-to-refresh: loads the first page again, past the cache.
     */
    fun refreshPage() {
        navView?.setAppBarExpanded(true)
        loadBlocks(false)
    }

    /**
     * Loads the page that [nextPage] names (its values join the data source's params) and adds
     * its blocks to the list.
     */
    fun loadMore(nextPage: Map<String, Any>) {
        val navDoc = navDoc ?: return
        val dataSource = navDoc.dataSource ?: return
        if (isBusy) return
        isBusy = true
        val mapper = ObjectMapperFactory.getMapper()
        val source = mapper.valueToTree<ObjectNode>(dataSource)
        source.set<JsonNode>("params", mapper.valueToTree((dataSource.params ?: emptyMap()) + nextPage))
        val pageLoader = SourceLoader.forDataSource(mapper.treeToValue(source, DataSource::class.java), navDoc.id)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val page = pageLoader.load<List<BlockInfo<*, *>>>(isHome, false)
                    .catch { e -> Log.e(TAG, e.message, e) }
                    .firstOrNull()
                if (!page.isNullOrEmpty()) {
                    // A page's list config is no row.
                    adapter.addBlocks(page.filter { it.blockType != BlockType.CONFIG })
                    blocks = adapter.list.toList()
                }
            } finally {
                isBusy = false
            }
        }
    }

    /**
     * A failed app script ends the pull-to-refresh spinner.
     */
    fun onASError() {
        navView?.getRefreshLayout()?.isRefreshing = false
    }

    /**
     * Puts a swiped row back in place.
     */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    override fun onReloadTriggered() {
        loadBlocks(false)
    }

    override fun onDestroyView() {
        // Rows still shown keep their creators' reload receivers until here.
        navView?.viewsOrNull?.rvBlocks?.let { rv ->
            for (i in 0 until rv.childCount) {
                (rv.getChildViewHolder(rv.getChildAt(i)) as? BlockCreator.BlockViewHolder)?.getBlockCreator()?.unregisterFromChanges()
            }
        }
        super.onDestroyView()
    }

    companion object {
        const val TAG = "BlocksListNavFragment"
    }
}
