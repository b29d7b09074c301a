/*
 * Agenda search event that carries the list id, the query and optional filters.
 */
package com.prirero.android.utils.analytics.events

class AgendaSearchEvent(listId: String, query: String, val filters: String?)
    : AgendaFiltersEvent("agenda-search", listId, query = query, filters = filters), AnalyticEvent
