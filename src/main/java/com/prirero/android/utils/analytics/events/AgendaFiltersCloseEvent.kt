/*
 * Agenda filters close event that records whether the filters were applied and their value.
 */
package com.prirero.android.utils.analytics.events

class AgendaFiltersCloseEvent(listId: String, apply: Boolean, val filters: String?)
    : AgendaFiltersEvent("agenda-filters-close", listId, apply, filters), AnalyticEvent
