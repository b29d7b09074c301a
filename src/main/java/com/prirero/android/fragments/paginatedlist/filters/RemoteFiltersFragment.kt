package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.prirero.android.R
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.FilterEvent

import kotlinx.coroutines.flow.update

import common.AnalyticsTracker
import o.FilterExpandableListAdapter
import app.FiltersState
import o.RemoteFiltersViewModel
import app.SelectedFilters
import common.ViewUtils.Localizer
import o.setVisibleOrGone as set

/**
 * This fragment implements remote/server side filters for the given nav doc.
 * The user can select as many filters as desired and pass them back to the documents "requesting"
 * fragment when it's closing.
 */
class RemoteFiltersFragment : NavFrg<NavDoc>(
    frgID = R.layout.fragment_remote_filter
) {

    private var _binding: FragmentRemoteFilterBinding? = null
    private val binding get() = _binding!!

    private val viewModel: RemoteFiltersViewModel by viewModels { RemoteFiltersViewModel.Factory(navDoc) }
    private val filtersAdapter by lazy { FilterExpandableListAdapter(contrastModeHelper) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Re-inflate the action bar options every time the options menu is created
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)

        // Inflate the layout for this fragment
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun inflateActionBar() {
        val menu = inflateMenu(R.menu.filters_actionbar) ?: return

        //NAV_DOC::  Done
        val doneOption = menu.findItem(R.id.menu_done).apply {
            title = Localizer.getInstance().translate("general.done")
            setOnMenuItemClickListener {
                // Make sure values are selected before pushing back
                viewModel.apply {
                    val selection = SelectedFilters(tags)
                    repository.mutableHandlers.update { it.toMutableMap().apply { put(dsPath, selection) } }
                }
                saveFiltersAndPopBack()
                true
            }
        }

        //NAV_DOC::  Clear all
        val allOption = menu.findItem(R.id.menu_clear_all).apply {
            title = Localizer.getInstance().translate("filters.clear_all")
            setOnMenuItemClickListener {
                viewModel.apply {
                    // Clear local selection
                    tags = mutableMapOf()
                    // Clear selection on filter store (filtered list)
                    repository.addHandler(dsPath)
                }
                saveFiltersAndPopBack()
                //TODO?:: we could set the scroll to zero and shrink all the lists to collapse
                true
            }
        }

        Themer.applyMenu(menu, ContrastModeColor.Primary)
    }

    // The VM has all the filtering options and loading state of this Fragment
    // We simply observe its Flow and propagate the UI (ViewBinding) updates accordingly
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Declare UI
        _binding = FragmentRemoteFilterBinding.bind(view)
        themeUIForContrastMode(binding)

        binding.filtersList.setAdapter(filtersAdapter)
        filtersAdapter.onClearFilter = { group ->
            viewModel.apply {
                // Init each filter group with an empty selection
                tags[group] = emptyList()
                mutableState.update { it.copy(selected = tags.toMutableMap()) }
            }
        }
        filtersAdapter.onChildChecked = { group, filter ->
            viewModel.apply {
                loading = true
                // Select or Deselect single filter element of the group
                val selection = tags[group]?.toMutableList()
                if (selection != null) {
                    if (filter in selection) selection.remove(filter) else selection.add(filter)
                    tags[group] = selection
                } else {
                    tags[group] = listOf(filter)
                }
                mutableState.update { it.copy(selected = tags.toMutableMap()) }
            }
        }
        // Observe local state, each "mutation" will re-render
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(::handleState)
        }
    }
    override fun onDestroyView() {
        _binding = null
        filtersAdapter.apply {
            onClearFilter = null
            onChildChecked = null
        }
        super.onDestroyView()
    }

    // TODO:: should be private?
    internal fun handleState(state: FiltersState) {
        binding.run {
            loadingProgressBar.set(state.loading)
            filtersAdapter.apply {
                groups = state.filters.entries.toList()
                checkedFilters = state.selected.entries.toList()
                // TODO:: Could be improved performance-wise by atomically re-rendering the just changed elements
                notifyDataSetChanged()
                // Expand all filters!
                if (state.expand) {
                    (0 until groupCount).forEach { filtersList.expandGroup(it) }
                }
            }
        }
    }

    ///////////////////////////////
    // NAVIGATION & DATAs
    ///////////////////////////////
    private fun saveFiltersAndPopBack() {
        trackFilterEvent()
        findNavController().navigateUp()
    }

    private fun trackFilterEvent() {
        val tracker = AnalyticsTracker.get()
        val event: Event = FilterEvent(true, viewModel.loading)
        if (AnalyticsTracker.canTrack(event)) {
            tracker.track(event)
        }
    }

    private fun themeUIForContrastMode(biding: FragmentRemoteFilterBinding) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        biding.filtersCL.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK))

        biding.filtersList.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK))
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc) = bundleOf("nav_doc" to doc)
    }
}
