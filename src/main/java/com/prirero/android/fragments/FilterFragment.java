package com.prirero.android.fragments;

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

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import common.AnalyticsTracker;
import common.ViewUtils;
import kotlin.Unit;
import o.FilterExpandableListAdapter;
import o.ServiceLocator;

/**
 * The local filters of a list screen: shows the groups of the FiltersDocument it is given, lets the
 * user check choices, and hands the document back to the list under FilterableNavFragment.FILTERS_KEY.
 */
public class FilterFragment extends Fragment {

    private static final String ARG_NAV_DOC_ID = "nav_doc_id";
    private static final String ARG_FILTERS = "filters_document";

    private FiltersDocument filtersDocument;
    private FilterExpandableListAdapter adapter;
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
        adapter = new FilterExpandableListAdapter(ServiceLocator.getContrastModeHelper());
        adapter.setOnChildChecked((group, child) -> {
            toggle(group, child);
            return Unit.INSTANCE;
        });
        adapter.setOnClearFilter(group -> {
            int groupPosition = groupPosition(group);
            if (groupPosition >= 0) {
                filtersDocument.getSelectedFilters().remove(groupPosition);
                filtersChanged = true;
                showFilters();
            }
            return Unit.INSTANCE;
        });
        binding.filtersList.setAdapter(adapter);
        showFilters();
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

    private int groupPosition(String title) {
        List<Filter> filters = filtersDocument.getAvailableFilters();
        for (int i = 0; i < filters.size(); i++) {
            if (title.equals(filters.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(String group, String child) {
        int groupPosition = groupPosition(group);
        if (groupPosition < 0) {
            return;
        }
        int childPosition = filtersDocument.getAvailableFilters().get(groupPosition).getChoicesName().indexOf(child);
        HashSet<Integer> selected = filtersDocument.getSelectedFilters().get(groupPosition);
        if (selected == null) {
            selected = new HashSet<>();
            filtersDocument.getSelectedFilters().put(groupPosition, selected);
        }
        if (!selected.remove(childPosition)) {
            selected.add(childPosition);
        }
        filtersChanged = true;
        showFilters();
    }

    /** Hands the adapter the groups and the checked choices of the document, by name. */
    private void showFilters() {
        List<Map.Entry<String, List<String>>> groups = new ArrayList<>();
        List<Map.Entry<String, List<String>>> checked = new ArrayList<>();
        List<Filter> filters = filtersDocument.getAvailableFilters();
        for (int i = 0; i < filters.size(); i++) {
            Filter filter = filters.get(i);
            groups.add(new AbstractMap.SimpleEntry<>(filter.getTitle(), filter.getChoicesName()));
            HashSet<Integer> selected = filtersDocument.getSelectedFilters().get(i);
            if (selected != null && !selected.isEmpty()) {
                List<String> names = new ArrayList<>();
                for (int position : selected) {
                    names.add(filter.getChoicesName().get(position));
                }
                checked.add(new AbstractMap.SimpleEntry<>(filter.getTitle(), names));
            }
        }
        adapter.setGroups(groups);
        adapter.setCheckedFilters(checked);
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
