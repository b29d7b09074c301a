package o

import androidx.room.RoomDatabase

internal class DeleteAnalyticsEventsQuery(database: RoomDatabase) : SharedStatement(database) {
    /**
     * Clears all analytics events of one appEIDPID, which is bound at position 1.
     */
    public override fun createQuery(): String = "DELETE From analytics_events WHERE appEIDPID = ?"
}
