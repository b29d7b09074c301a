/*
 * Shows a nav document's remote data as a paged list, either linear or a two-column grid, with
 * optional search and filter menu items. The view model holds the query, filter logs, loading
 * flag, event stream and paging state. onViewCreated binds the layout and then starts collectors
 * tied to the view lifecycle: events refresh the adapter, the loading flag drives the refresh
 * spinner, the state submits paging data, and the refresh load state swaps the list for a no-data
 * message on error. The binding exists only between onViewCreated and onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import com.prirero.holcim19.R
import common.AnalyticsTracker
import common.PaginatedListAdapter
import o.PaginatedListViewModel
import o.DeviceUtils
import o.setVisibleOrGone as setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    /**
     * Created on first access through a factory that is handed this fragment's navDoc.
     */
    private val viewModel: PaginatedListViewModel by viewModels(factoryProducer = {
        PaginatedListViewModel.Factory(navDoc)
    })

    /**
     * Lazy, so one adapter is built per fragment instance and outlives view recreation.
     * onDestroyView only detaches it from the list.
     */
    internal val paginatedListAdapter: PaginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            listener = PaginatedListItemListener(this@PaginatedListNavFrg)
        }
    }

    private var _binding: FragmentPaginatedListNavBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so callers must run while the
     * view exists.
     */
    internal val binding get() = _binding!!

    companion object {
        /**
         * Puts the nav document under the "nav_doc" key of an arguments bundle for navigating to
         * this fragment.
         */
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc) = bundleOf("nav_doc" to navDoc)
    }

    /********** Menu Options **********/

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menu setup runs only when inflateMenu returns a menu. Search is configured on that
        // returned menu, while filters and theming use the menu passed in.
        inflateMenu(R.menu.guide_list_menu)?.let {
            initSearchMenu(it)
            initFiltersMenu(menu)
            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }
    }

    override fun providesOptionsMenu(): Boolean = true

    private fun initSearchMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.menu_search)
        // The search item is hidden unless remoteDsFilters maps "search" to true. A missing map or
        // a non-Boolean value counts as false.
        if (!shouldDisplaySearch()) {
            searchItem?.isVisible = false
            return
        }

        val searchView = searchItem?.actionView as? SearchView ?: return

        Themer.applySearchView(searchView, ContrastModeColor.Primary)

        // Restores a query kept by the view model, for example after the view is recreated. It
        // expands the field but drops focus. The text listener is attached later, so this submit
        // does not call back into the view model.
        if (viewModel.query.value.isNotEmpty()) {
            searchView.setQuery(viewModel.query.value, true)
            searchView.isIconified = false
            searchView.clearFocus()
        }

        // Gaining focus logs a search analytics event when the tracker allows it. Losing focus
        // with an empty query collapses the field back to its icon.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val tracker = AnalyticsTracker.get()
                val event: Event = SearchEvent(false)
                if (AnalyticsTracker.shouldTrack(event)) {
                    tracker.track(event)
                }
            } else if (searchView.query.isEmpty()) {
                searchView.isIconified = true
            }
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every keystroke updates the view model query. Submitting also hides the keyboard and
            // clears focus.
            override fun onQueryTextChange(query: String): Boolean {
                viewModel.setQuery(query)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.setQuery(query)
                DeviceUtils.hideKeyboardFromActivity(activity)
                searchView.clearFocus()
                return true
            }
        })
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    private fun addFiltersMenu(item: MenuItem?) {
        if (item == null) {
            return
        }

        if (!shouldAddFilterMenu()) {
            item.isVisible = false
            return
        }

        // Filters count as selected when any entry in selectedFilters has a non-null, non-empty
        // value, and that choice picks the selected or unselected icon.
        val hasSelectedFilters = viewModel.logs.value.selectedFilters.any {
            !it.value.isNullOrEmpty()
        }

        item.setIcon(if (hasSelectedFilters) R.drawable.ic_filter_selected else R.drawable.ic_filter_unselected)
        Themer.applyMenuItem(item, ContrastModeColor.Primary)

        item.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    /**
     * Requires a non-empty "filters" list in remoteDsFilters and a non-null navDoc id.
     */
    private fun shouldAddFilterMenu() =
        !(navDoc.remoteDsFilters?.get("filters") as? List<*>).isNullOrEmpty() && navDoc.id != null

    private fun shouldDisplaySearch() = navDoc.remoteDsFilters?.get("search") as? Boolean ?: false

    /********** Lifecycle Methods **********/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentPaginatedListNavBinding.bind(view)

        themeUIForContrastMode(binding)

        // Pull-to-refresh sets the loading flag and then emits an event, which
        // InvalidationCollector turns into an adapter refresh.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.mutableLoading.tryEmit(true)
            viewModel.events.tryEmit(Unit)
        }

        binding.list.apply {
            adapter = paginatedListAdapter
            addOnScrollListener(scrollListener)

            // Two columns when navDoc asks for a grid, one otherwise.
            layoutManager = if (navDoc.useGridLayout()) {
                GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
        }

        // This collector pauses while the view is below STARTED. The state collector below uses
        // plain launch instead, so it keeps submitting paging data until the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            viewModel.eventsFlow.collect(InvalidationCollector(this@PaginatedListNavFrg))
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            viewModel.loading.collect(RefreshingCollector(this@PaginatedListNavFrg))
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.state.collect(PagingDataCollector(this@PaginatedListNavFrg))
        }

        // Watches only the refresh load state. distinctUntilChanged skips repeated states, and
        // collectLatest cancels unfinished handling when a newer state arrives.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            paginatedListAdapter.loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .collectLatest { handleLoadState(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the adapter and scroll listener lets the old view be released, while the
        // fragment keeps the adapter for the next view.
        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)

        _binding = null
    }

    /**
     * Any refresh error hides the list and shows the no-data title. Filter or search no-result
     * errors get the no-results text, and every other error gets the no-contents text. A non-error
     * state shows the list and hides the title.
     */
    private fun handleLoadState(loadState: LoadState) = with(binding) {
        list.setVisible(loadState !is LoadState.Error)
        with(noDataLayout.noDataTitle) {
            setVisible(loadState is LoadState.Error)

            if (loadState is LoadState.Error) {
                text = when (loadState.error) {
                    PaginatedListError.NoResultsForFilters -> {
                        trHelper.translate("list_nav.noresults.title")

                    }
                    PaginatedListError.NoResultsForSearchQuery -> {
                        trHelper.translate("list_nav.noresults.title")

                    }
                    PaginatedListError.NoData -> {
                        trHelper.translate("list_nav.nocontents.title")
                    }
                    else -> trHelper.translate("list_nav.nocontents.title")
                }
            }
        }
    }

    /*********** Getters ***********/

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Pauses Glide image requests while the user drags and resumes them once scrolling goes
        // idle. The settling state leaves them unchanged.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    Glide.with(requireContext()).pauseRequests()
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    Glide.with(requireContext()).resumeRequests()
                }
            }
        }
    }

    /********** Utility Methods **********/

    private fun showFilterFragment() {
        val bundle = RemoteFiltersFragment.bundleFromNavDoc(navDoc)
        findNavController().navigate(R.id.to_fragment_remote_filter, bundle)
    }

    internal fun invalidateDataSource() {
        // Called for every emission on the view model's events flow, including pull-to-refresh.
        paginatedListAdapter.refresh()
    }

    /*********** Theme ***********/

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {
        // The Default appearance keeps the layout's own styling. Other appearances recolor the
        // list background and the no-data title.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        Themer.applyBackgroundView(binding.list, NullNode.instance, ContrastModeColor.Background4)

        Themer.applyTextView(
            null,
            binding.noDataLayout.noDataTitle,
            NullNode.instance,
            ContrastModeColor.Foreground1
        )
    }

}
