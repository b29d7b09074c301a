package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;

import java.util.List;

/**
 * A row document whose screen may offer a search field and filter groups.
 */
public class SearchableAndFilterableNavDoc extends DecoratedNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("searchable")
    protected boolean searchable;

    @JsonProperty("filters")
    protected List<FilterSettings> filterSettings;

    public boolean isSearchable() {
        return searchable;
    }

    /**
     * The filter groups of the screen, or null when it has none.
     */
    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }
}
