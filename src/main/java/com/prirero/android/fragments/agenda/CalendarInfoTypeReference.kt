/*
 * Captures CalendarInfo as a generic type token for Jackson.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class CalendarInfoTypeReference : TypeReference<CalendarInfo>()
