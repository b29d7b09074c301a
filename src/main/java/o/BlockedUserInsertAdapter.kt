/*
 * Inserts DBBlockedUser rows into blocked_users, with bind filling both placeholders from each
 * entity; INSERT OR REPLACE overwrites any existing row that collides on a unique key.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class BlockedUserInsertAdapter(database: RoomDatabase) :
        EntityInsertionAdapter<DBBlockedUser>(database) {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `blocked_users` (`appEidPid`,`pid`) VALUES (?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: DBBlockedUser) {
        // Placeholder indices are 1-based and follow the column order appEidPid, then pid.
        if(entity.appEidPid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.appEidPid)
        }
        if(entity.pid == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.pid)
        }
    }
}
