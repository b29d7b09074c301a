/*
 * Writes DBEventLock rows into event_locks with INSERT OR REPLACE, converting Kotlin field types
 * to SQLite types in bind.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventLockInsertAdapter(database: RoomDatabase) :
        EntityInsertionAdapter<DBEventLock>(database) {
    /**
     * nullif(?, 0) sends NULL when the bound id is 0, so an id of 0 is stored as NULL while an id
     * of 7 stays 7.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: DBEventLock) {
        statement.bindLong(1, entity.id.toLong())
        if(entity.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.appEIDPID)
        }

        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val _tmp: Long = if(entity.areBiometricsEnabled) 1L else 0L
        statement.bindLong(3, _tmp)
        statement.bindLong(4, entity.attempts.toLong())
        val _tmpCode: String? = entity.code
        if(_tmpCode == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpCode)
        }
    }
}
