/*
 * Deletes PrireRoEvent rows from events, keyed by appEIDPID; Room prepares createQuery and calls
 * bind once per entity.
 */
package o

import androidx.room.RoomDatabase

import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventDeleteAdapter(database: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<PrireRoEvent>(database) {
    public override fun createQuery(): String = "DELETE FROM `events` WHERE `appEIDPID` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: PrireRoEvent) {
        // Every row sharing this appEIDPID is removed; a null value binds NULL and matches none.
        if(entity.appEIDPID == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.appEIDPID)
        }
    }
}
