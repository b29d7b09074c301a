package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.patched.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The filters of one list screen: the filter groups it offers and, per group position, the
 * positions of the choices the user selected. It travels between the list and the filters screen.
 */
public class FiltersDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private List<Filter> availableFilters = new ArrayList<>();
    private final ArrayMap<Integer, HashSet<Integer>> selectedFilters = new ArrayMap<>();

    /**
     * The id of the filters of a nav document's screen.
     */
    public static String generateFilterId(NavDoc navDoc) {
        return "filters_" + navDoc.getId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(List<Filter> availableFilters) {
        this.availableFilters = availableFilters != null ? availableFilters : new ArrayList<>();
    }

    /**
     * The selected choice positions by filter group position.
     */
    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilters() {
        return selectedFilters;
    }

    /**
     * True when at least one choice of any group is selected.
     */
    public boolean hashSelectedFilters() {
        for (HashSet<Integer> choices : selectedFilters.values()) {
            if (choices != null && !choices.isEmpty())
                return true;
        }
        return false;
    }

    public void clearSelectedFilters() {
        selectedFilters.clear();
    }

    @Override
    public String toString() {
        return "FiltersDocument{id='" + id + "', selected=" + selectedFilters + '}';
    }
}
