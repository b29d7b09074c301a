package o

/** Where tracked usage is kept. */
interface TrackingStore {
    /** Keeps [event] for the event [appEidPid] until [clearEvents]. */
    fun saveEvent(appEidPid: String, event: Map<String, Any>)

    /** The events kept for [appEidPid], oldest first. */
    fun getEvents(appEidPid: String): List<Map<String, Any>>

    fun clearEvents(appEidPid: String)
}
