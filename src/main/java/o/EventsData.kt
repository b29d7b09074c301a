package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

class EventsData(
    @JvmField val eventsRowInfo: List<EventRowInfo> = ArrayList(),
    @JvmField val categories: List<InvitationResponse.Category> = ArrayList()
) {
    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances hash alike.
        return (eventsRowInfo.hashCode() * 31) + categories.hashCode()
    }

    override fun toString(): String {
        return "EventsData(eventsRowInfo=" + eventsRowInfo + ", categories=" + categories + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventsData) {
            return false
        }
        if (eventsRowInfo != other.eventsRowInfo) {
            return false
        }
        return categories == other.categories
    }
}
