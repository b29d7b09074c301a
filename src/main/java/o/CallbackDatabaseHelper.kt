package o

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.Executor

/**
 * An open helper whose databases report each query and statement they run, with its arguments, to
 * [callback] on [executor]; everything else goes to [delegate].
 */
class CallbackDatabaseHelper(
    private val delegate: SupportSQLiteOpenHelper,
    private val callback: RoomDatabase.QueryCallback,
    private val executor: Executor
) : SupportSQLiteOpenHelper by delegate {

    override val writableDatabase: SupportSQLiteDatabase
        get() = CallbackDatabase(delegate.writableDatabase, callback, executor)

    override val readableDatabase: SupportSQLiteDatabase
        get() = CallbackDatabase(delegate.readableDatabase, callback, executor)

    private class CallbackDatabase(
        private val database: SupportSQLiteDatabase,
        private val callback: RoomDatabase.QueryCallback,
        private val executor: Executor
    ) : SupportSQLiteDatabase by database {

        private fun report(sql: String, args: List<Any?>) {
            executor.execute { callback.onQuery(sql, args) }
        }

        override fun query(query: String): Cursor {
            report(query, emptyList())
            return database.query(query)
        }

        override fun query(query: String, bindArgs: Array<out Any?>): Cursor {
            report(query, bindArgs.toList())
            return database.query(query, bindArgs)
        }

        override fun query(query: SupportSQLiteQuery): Cursor {
            report(query.sql, JsonRowCollector().also { query.bindTo(it) }.values)
            return database.query(query)
        }

        override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor {
            report(query.sql, JsonRowCollector().also { query.bindTo(it) }.values)
            return database.query(query, cancellationSignal)
        }

        override fun execSQL(sql: String) {
            report(sql, emptyList())
            database.execSQL(sql)
        }

        override fun execSQL(sql: String, bindArgs: Array<out Any?>) {
            report(sql, bindArgs.toList())
            database.execSQL(sql, bindArgs)
        }
    }
}
