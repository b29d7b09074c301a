/*
 * Analytics event named "nav_search_evt" whose constructor replaces the base properties with
 * SearchProperties recording whether search is active.
 */
package com.prirero.android.utils.analytics.events;

import common.SearchProperties;

public class SearchEvent extends Event {
    private static final String NAV_SEARCH_EVENT = "nav_search_evt";

    public SearchEvent(boolean isSearchActive) {
        super(NAV_SEARCH_EVENT);
        initProperties(isSearchActive);
    }

    private void initProperties(boolean isSearchActive) {
        SearchProperties properties = new SearchProperties();
        properties.setSearchActive(isSearchActive);
        super.setProperty(properties);
    }
}
