/*
 * Analytics event sent when the agenda filters for a list are cleared.
 */
package com.prirero.android.utils.analytics.events

class AgendaFiltersClearEvent(listId: String)
    : AgendaFiltersEvent("agenda-filters-clear", listId), AnalyticEvent
