/*
 * Base for the agenda filter events. It builds an AgendaFiltersEventProperty from the list id and
 * attaches it, then copies in only the optional values that are not null.
 */
package com.prirero.android.utils.analytics.events

import o.AgendaFiltersEventProperty

open class AgendaFiltersEvent(agendaFilterEventName : String,
							  private val listId : String,
							  private val hasBeenApplied: Boolean? = null,
							  private val filters : String? = null,
							  private val query : String? = null)
	: Event(agendaFilterEventName), AnalyticEvent {

	init {
		initProperty()
	}

	private fun initProperty(){
		val property = AgendaFiltersEventProperty(listId)

		super.setProperty(property)

		hasBeenApplied?.let { property.hasBeenApplied = it }
		filters?.let { property.filters = it }
		query?.let { property.query = it }
	}
}
