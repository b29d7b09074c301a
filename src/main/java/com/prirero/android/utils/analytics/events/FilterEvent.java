/*
 * Analytics event named "nav_filter_evt" whose constructor replaces the base properties with
 * FilterProperties carrying its two flags: whether the filter is active and whether it was applied
 * to the document.
 */
package com.prirero.android.utils.analytics.events;

import common.FilterProperties;

public class FilterEvent extends Event {
    private static final String NAV_FILTER_EVENT = "nav_filter_evt";

    public FilterEvent(boolean isFilterActive, boolean isFilterAppliedToDoc) {
        super(NAV_FILTER_EVENT);
        initProperties(isFilterActive, isFilterAppliedToDoc);
    }

    private void initProperties(boolean isFilterActive, boolean isFilterAppliedToDoc) {
        FilterProperties properties = new FilterProperties();
        properties.setFilterActive(isFilterActive);
        properties.setFilterApplied(isFilterAppliedToDoc);

        super.setProperty(properties);
    }
}
