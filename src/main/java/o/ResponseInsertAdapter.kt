/*
 * Writes CachedResponse entities into the responses table with INSERT OR REPLACE, with bind
 * mapping each field onto the four 1-based placeholders in column order.
 */
package o

import androidx.room.RoomDatabase
import common.CachedResponse
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class ResponseInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<CachedResponse>(database) {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: CachedResponse) {
        if(entity.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.endPoint)
        }
        if(entity.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.appEIDPID)
        }
        // paramsHash is widened to Long because bindLong is the only integer binder; unlike the
        // string columns, it never binds NULL.
        statement.bindLong(3, entity.paramsHash.toLong())
        if(entity.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.responseJson)
        }
    }
}
