/*
 * Logs a load failure through LogFacade and emits nothing to the collector.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import o.LogFacade
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CalendarInfo>.reportLoadError(e: Throwable) {
    LogFacade.log(e)
}
