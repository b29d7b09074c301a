package com.prirero.android.domain.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import repository.CacheEntry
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

    /** A row that has the url of a stored one replaces it (and so becomes the last stored). */
    private val entryInsertionAdapter = object : EntityInsertionAdapter<CacheEntry>(db) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `cache_entries` (`url`,`request`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CacheEntry) {
            statement.bindString(1, entity.url)
            statement.bindString(2, entity.request)
        }
    }

    override suspend fun insert(entry: CacheEntry) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                entryInsertionAdapter.insert(entry)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun getEntries(): List<CacheEntry> = entries("SELECT * FROM `cache_entries` ORDER BY rowid")

    override suspend fun getEntry(): CacheEntry? = entries("SELECT * FROM `cache_entries` ORDER BY rowid LIMIT 1").firstOrNull()

    override suspend fun getLastEntry(): CacheEntry? =
        entries("SELECT * FROM `cache_entries` ORDER BY rowid DESC LIMIT 1").firstOrNull()

    override suspend fun findEntry(url: String, request: String): CacheEntry? =
        entries("SELECT * FROM `cache_entries` WHERE `url` = ? AND `request` = ?", url, request).firstOrNull()

    override suspend fun findOne(name: String): CacheEntry? =
        entries("SELECT * FROM `cache_entries` WHERE `url` = ?", name).firstOrNull()

    override suspend fun count(): Int {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `cache_entries`", 0)
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable<Int> {
            try {
                query(db, statement, false, null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            } finally {
                statement.release()
            }
        })
    }

    /** The entries that [sql] selects, its parameters bound from [args] in order. */
    private suspend fun entries(sql: String, vararg args: String): List<CacheEntry> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> statement.bindString(index + 1, arg) }
        val cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable<List<CacheEntry>> {
            try {
                query(db, statement, false, cancellationSignal).use { cursor ->
                    val url = cursor.getColumnIndexOrThrow("url")
                    val request = cursor.getColumnIndexOrThrow("request")
                    List(cursor.count) { cursor.moveToPosition(it); CacheEntry(cursor.getString(url), cursor.getString(request)) }
                }
            } finally {
                statement.release()
            }
        })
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
