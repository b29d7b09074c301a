/*
 * Reusable statement deleting all events rows whose appEIDPID equals the bound argument.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteEventsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
