/*
 * Reusable statement deleting every analytics_events row whose appEIDPID equals the single bound
 * argument.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAnalyticsEventsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE From analytics_events WHERE appEIDPID = ?"
}
