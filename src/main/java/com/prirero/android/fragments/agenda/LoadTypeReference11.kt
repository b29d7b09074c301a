/*
 * Type token for CalendarInfo, passed to the decoding flow.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class LoadTypeReference11 : TypeReference<CalendarInfo>()
