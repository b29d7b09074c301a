package com.prirero.android.fragments;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.databinding.FragmentFilterBinding;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.utils.analytics.events.FilterEvent;
import com.prirero.holcim19.R;

import java.util.HashSet;
import java.util.List;

import common.AnalyticsTracker;
import common.ViewUtils;
import o.FilterExpandableAdapter;

/**
 * The local filters of a list screen: shows the groups of the FiltersDocument it is given, lets the
 * user check choices, and hands the document back to the list under FilterableNavFragment.FILTERS_KEY.
 */
public class FilterFragment extends Fragment {

    private static final String ARG_NAV_DOC_ID = "nav_doc_id";
    private static final String ARG_FILTERS = "filters_document";

    private FiltersDocument filtersDocument;
    private FilterExpandableAdapter adapter;
    private boolean filtersChanged;

    /** The arguments that open this screen on [filtersDocument] of the nav doc [navDocId]. */
    public static Bundle filterArgs(String navDocId, FiltersDocument filtersDocument) {
        Bundle args = new Bundle();
        args.putString(ARG_NAV_DOC_ID, navDocId);
        args.putSerializable(ARG_FILTERS, filtersDocument);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        filtersDocument = (FiltersDocument) requireArguments().getSerializable(ARG_FILTERS);
        if (filtersDocument == null) {
            filtersDocument = new FiltersDocument();
        }
        FragmentFilterBinding binding = FragmentFilterBinding.inflate(inflater, container, false);
        binding.loadingProgressBar.setVisibility(View.GONE);
        adapter = new FilterExpandableAdapter(requireContext(), filtersDocument.getAvailableFilters(), filtersDocument.getSelectedFilters());
        // A toggled choice or a cleared group (ClearFilterListener) changes the selection.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                filtersChanged = true;
            }
        });
        binding.filtersList.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            toggle(groupPosition, childPosition);
            return true;
        });
        binding.filtersList.setAdapter(adapter);
        List<Filter> filters = filtersDocument.getAvailableFilters();
        for (int i = 0; i < filters.size(); i++) {
            if (!filters.get(i).isCollapsed()) {
                binding.filtersList.expandGroup(i);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.filters_actionbar, menu);
        menu.findItem(R.id.menu_done).setTitle(ViewUtils.Localizer.getInstance().translate("general.done"))
                .setOnMenuItemClickListener(item -> {
                    saveFiltersAndPopBack();
                    return true;
                });
        menu.findItem(R.id.menu_clear_all).setTitle(ViewUtils.Localizer.getInstance().translate("filters.clear_all"))
                .setOnMenuItemClickListener(item -> {
                    filtersChanged = filtersDocument.hashSelectedFilters();
                    filtersDocument.clearSelectedFilters();
                    saveFiltersAndPopBack();
                    return true;
                });
        Themer.INSTANCE.applyMenu(menu, ContrastModeColor.Primary);
    }

    private void toggle(int groupPosition, int childPosition) {
        HashSet<Integer> selected = filtersDocument.getSelectedFilters().get(groupPosition);
        if (selected == null) {
            selected = new HashSet<>();
            filtersDocument.getSelectedFilters().put(groupPosition, selected);
        }
        if (!selected.remove(childPosition)) {
            selected.add(childPosition);
        }
        adapter.notifyDataSetChanged();
    }

    private void saveFiltersAndPopBack() {
        FilterEvent event = new FilterEvent(filtersDocument.hashSelectedFilters(), filtersChanged);
        if (AnalyticsTracker.canTrack(event)) {
            AnalyticsTracker.get().track(event);
        }
        NavController navController = NavHostFragment.findNavController(this);
        NavBackStackEntry previous = navController.getPreviousBackStackEntry();
        if (previous != null) {
            previous.getSavedStateHandle().set(FilterableNavFragment.FILTERS_KEY, filtersDocument);
        }
        navController.navigateUp();
    }
}
