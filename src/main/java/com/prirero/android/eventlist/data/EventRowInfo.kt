/*
 * One row of the event list: a header, an event or an invitation, with the fields the list
 * displays. Identity rests only on the key. equals and hashCode compare that string alone.
 * getTimeStatus classifies the row, and getCategory uses that status name, or the row's
 * categoryId, to choose the category the row sits under.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import androidx.core.util.Pair
import o.ServiceLocator
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale

open class EventRowInfo : RowInfo {

    companion object {
        private const val serialVersionUID = -4495443267116930104L
    }

    @JvmField
    var type: Type

    /**
     * The key is set only by the constructors and is the sole input to equals and hashCode, so
     * rows with equal keys count as equal whatever their other fields hold.
     */
    private var key: String
    @JvmField
    var event: PrireRoEvent? = null
    @JvmField
    var invitation: Invitation? = null
    @JvmField
    var timeZone: DateTimeZone? = null
    @JvmField
    var title: String? = null
    @JvmField
    var startDate: DateTime? = null
    @JvmField
    var endDate: DateTime? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var categoryId: String? = null
    /** The user's name in the row's event, shown when the list shows user names. */
    @JvmField
    var username: String? = null

    @JvmField
    var stageStatus: StageStatus? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is EventRowInfo) {
            false
        } else key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    enum class Type {
        EVENT,
        INVITATION,
        HEADER
    }

    enum class StageStatus private constructor(private val error: String) {
        PRODUCTION("PRODUCTION"), TESTING("TESTING"), UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromValue(id: String?): StageStatus {
                for (status in values()) {
                    // The match ignores case, so "testing" gives TESTING. Null or any unmatched
                    // value gives UNKNOWN.
                    if (status.error.equals(id, ignoreCase = true)) {
                        return status
                    }
                }

                return UNKNOWN
            }
        }
    }

    constructor(key: String) {
        this.type = Type.HEADER
        this.key = key
    }

    constructor(type: Type, key: String, logDir: String) {
        this.type = type
        // For example, key "e1" and logDir "a" give "e1:a". The type is not part of the key, so
        // event and invitation rows built from the same pair are equal.
        this.key = "$key:$logDir"
    }

    fun getTimeStatus(): EventListViewModel.EventTimeStatus {
        if (type == EventRowInfo.Type.HEADER) {
            // Header keys are passed straight to fromString, so they must be valid EventTimeStatus
            // keys.
            return EventListViewModel.EventTimeStatus.fromString(key)
        }

        // Check if event is selected
        if (event != null && ServiceLocator.eventManager().hasEvent() &&
            event === ServiceLocator.eventManager().currentEvent
        ) {
            // Selection is by reference: the row's event must be the very object the event manager
            // holds as current, not just one with the same eid.
            return EventListViewModel.EventTimeStatus.SELECTED
        }

        // This is checked before the dates, so a testing row reports TESTING even when it is past
        // or current.
        if (stageStatus != null && stageStatus === StageStatus.TESTING) {
            return EventListViewModel.EventTimeStatus.TESTING
        }

        // Only the PrireRoEvent.UNKNOWN_DATE_TIME instance itself counts as unknown. Otherwise
        // both dates are dereferenced and must be set.
        if (startDate !== PrireRoEvent.UNKNOWN_DATE_TIME && endDate !== PrireRoEvent.UNKNOWN_DATE_TIME) {
            // An ended event is PAST. One not yet started is UPCOMING, and one between start and
            // end is CURRENT; for example, start yesterday and end tomorrow gives CURRENT.
            if (endDate!!.isBeforeNow()) {
                return EventListViewModel.EventTimeStatus.PAST
            }

            return if (startDate!!.isAfterNow) {
                EventListViewModel.EventTimeStatus.UPCOMING
            } else {
                EventListViewModel.EventTimeStatus.CURRENT
            }
        }

        return EventListViewModel.EventTimeStatus.UNKNOWN
    }

    /**
     * Obtains the category from an EventRowInfo
     *
     * @param categoryMap               the invitations category map
     * @param invitationCategoriesByKey the invitations category map by key
     * @return category info
     */
    fun getCategory(
        categoryMap: LinkedHashMap<String, InvitationResponse.Category>,
        invitationCategoriesByKey: LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>>
    ): InvitationResponse.Category? {
        // For the current event, matched here by eid, categoryId is ignored and the lowercased
        // status name is used, for example SELECTED becomes "selected".
        if (ServiceLocator.eventManager().hasEvent()) {
            val event = event
            if (event != null && event.eid == ServiceLocator.eventManager().currentEvent.eid) {
                return categoryMap[getTimeStatus().name.lowercase(Locale.getDefault())]
            }
        }

        val invitationKey = categoryId
        // A categoryId that is present in invitationCategoriesByKey picks that category. A null or
        // unknown one falls back to the status name, for example categoryMap["past"]. The result
        // is null if the name is absent.
        return if (invitationKey == null) {
            categoryMap[getTimeStatus().name.lowercase(Locale.getDefault())]
        } else {
            if (invitationCategoriesByKey[invitationKey] != null) {
                invitationCategoriesByKey[invitationKey]!!.first
            } else {
                categoryMap[getTimeStatus().name.lowercase(Locale.getDefault())]
            }
        }

    }
}
