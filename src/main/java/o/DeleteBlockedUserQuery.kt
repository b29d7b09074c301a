/*
 * Reusable statement deleting blocked_users rows matching both bound values, appEidPid then pid.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteBlockedUserQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE From blocked_users WHERE appEidPid = ? AND pid = ?"
}
