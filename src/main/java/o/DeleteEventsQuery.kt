package o

import androidx.room.RoomDatabase

internal class DeleteEventsQuery(database: RoomDatabase) : SharedStatement(database) {
    /**
     * Removes every event row for one appEIDPID, which is bound at position 1.
     */
    public override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
