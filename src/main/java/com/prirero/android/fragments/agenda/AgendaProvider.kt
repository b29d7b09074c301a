/*
 * Declares what the agenda screen reads from its host: page and day text by position, filters,
 * calendar indices, and navigation, day-count, timestamp, empty-state and search values.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

interface AgendaProvider {
    fun getFirstPage(position: Int): Map<String, Any>?
    fun getSimpleDayInfo(position: Int): String
    fun getFilters(): List<Map<String, Any>>?
    fun getCalendarIndices(): ArrayList<Int>
    val agendaNavDoc: AgendaNavDoc
    val numberOfDays: Int
    val lastNarrowingTimestamp: Long
    val emptyStateData: AgendaNavDoc.EmptyStateData?
    val searchText: String?
}
