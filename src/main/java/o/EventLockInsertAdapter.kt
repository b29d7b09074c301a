package o

import androidx.room.RoomDatabase

internal class EventLockInsertAdapter(database: RoomDatabase) :
        EntityInsertAdapter<EventLockEntity>(database) {
    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the key. Any other id replaces
     * that row.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"

    public override fun bind(statement: SqlStatement, entity: EventLockEntity) {
        statement.bindLong(1, entity.id)
        if(entity.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.appEIDPID)
        }

        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val _tmp: Long = if(entity.areBiometricsEnabled) 1L else 0L
        statement.bindLong(3, _tmp)
        statement.bindLong(4, entity.attempts)
        if(entity.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.code)
        }
    }
}
