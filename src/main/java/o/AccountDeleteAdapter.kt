/*
 * Deletes account rows by id: Room compiles createQuery once and calls bind for each DBAccount
 * passed in.
 */
package o

import androidx.room.RoomDatabase

import com.prirero.android.domain.db.dto.DBAccount
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class AccountDeleteAdapter(database: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<DBAccount>(database) {
    public override fun createQuery(): String = "DELETE FROM `accounts` WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: DBAccount) {
        // A null id binds NULL, and `id = NULL` matches no row, so nothing is deleted.
        if(entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.id)
        }
    }
}
