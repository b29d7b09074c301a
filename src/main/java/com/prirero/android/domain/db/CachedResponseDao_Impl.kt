package com.prirero.android.domain.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/** [CachedResponseDao] on a [RoomDatabase], written by hand in the way Room's processor writes a DAO. */
class CachedResponseDao_Impl(private val db: RoomDatabase) : CachedResponseDao {

    override fun observe(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?> {
        val statement = select(endPoint, paramsHash, appEIDPID)
        return CoroutinesRoom.createFlow(db, false, arrayOf("responses"), Callable<CachedResponse?> {
            query(db, statement, false, null).use { read(it) }
        })
    }

    override suspend fun fetch(endPoint: String, paramsHash: Int, appEIDPID: String): CachedResponse? {
        val statement = select(endPoint, paramsHash, appEIDPID)
        val cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable<CachedResponse?> {
            try {
                query(db, statement, false, cancellationSignal).use { read(it) }
            } finally {
                statement.release()
            }
        })
    }

    private fun select(endPoint: String, paramsHash: Int, appEIDPID: String): RoomSQLiteQuery {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `responses` WHERE `endPoint` = ? AND `paramsHash` = ? AND `appEIDPID` = ?", 3
        )
        statement.bindString(1, endPoint)
        statement.bindLong(2, paramsHash.toLong())
        statement.bindString(3, appEIDPID)
        return statement
    }

    /** The first row of [cursor] as a [CachedResponse], or null when it has none. */
    private fun read(cursor: Cursor): CachedResponse? {
        if (!cursor.moveToFirst()) return null
        val json = cursor.getColumnIndexOrThrow("responseJson")
        return CachedResponse(
            cursor.getString(cursor.getColumnIndexOrThrow("endPoint")),
            cursor.getString(cursor.getColumnIndexOrThrow("appEIDPID")),
            cursor.getInt(cursor.getColumnIndexOrThrow("paramsHash")),
            if (cursor.isNull(json)) null else cursor.getString(json)
        )
    }

    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
