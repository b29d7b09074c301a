/*
 * Pairs an EventListActionType with an optional untyped argument, compared by value.
 */
package o

import com.prirero.android.eventlist.data.EventListActionType

internal data class EventListAction(val type: EventListActionType, val arg: Any?)
