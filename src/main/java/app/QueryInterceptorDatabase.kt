package app

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Room's QueryInterceptorDatabase (androidx.room, room-runtime 2.6.1 in the build holds it), which R8
 * had merged into app.QueryCallbackDatabase; out of the build.
 */
// Wraps a database and posts every statement to the query callback executor before running it.
class QueryInterceptorDatabase(private val delegate: SqliteDatabase, queryCallback: RoomDatabase.QueryCallback, queryCallbackExecutor: Executor) : SqliteDatabase by delegate {
    private val queryCallback: RoomDatabase.QueryCallback = queryCallback
    private val queryCallbackExecutor: Executor = queryCallbackExecutor

    override fun beginTransaction() {
        // The log task is queued before the delegate runs, so the callback gets the statement even
        // if the delegate then throws. The executor may run the task later.
        queryCallbackExecutor.execute(BeginTransactionLog.Task(this))
        delegate.beginTransaction()
    }

    override fun setTransactionSuccessful() {
        queryCallbackExecutor.execute(TransactionSuccessfulLog(this))
        delegate.setTransactionSuccessful()
    }

    @Throws(IOException::class)
    override fun close() {
        // Closing is passed straight through and is not reported to the callback.
        delegate.close()
    }

    override fun compileStatement(sql: String): SqliteStatement {
        // Compiling posts nothing here. The wrapper receives the SQL, callback and executor
        // instead.
        return StatementLogging.LoggingStatement(delegate.compileStatement(sql), queryCallback, sql, queryCallbackExecutor)
    }

    override fun endTransaction() {
        // The end is reported whether or not the transaction was marked successful.
        queryCallbackExecutor.execute(EndTransactionLog(this))
        delegate.endTransaction()
    }

    @Throws(SQLException::class)
    override fun execSQL(sql: String) {
        queryCallbackExecutor.execute(ExecSqlLog(this, sql))
        delegate.execSQL(sql)
    }

    @Throws(SQLException::class)
    override fun execSQL(sql: String, bindArgs: Array<Any?>) {
        // The bind args are copied into a list. The log task and the array passed on both come
        // from that list, not from the caller's array.
        val inputArguments: MutableList<Any?> = ArrayList()
        inputArguments.addAll(bindArgs.asList())
        queryCallbackExecutor.execute(ExecSqlWithArgsLog(this, sql, inputArguments))
        delegate.execSQL(sql, inputArguments.toTypedArray())
    }

    override fun getAttachedDbs(): List<Pair<String, String>> {
        return delegate.attachedDbs
    }

    override fun getPath(): String {
        return delegate.path
    }

    override fun isDbLockedByCurrentThread(): Boolean {
        return delegate.isDbLockedByCurrentThread
    }

    override fun isOpen(): Boolean {
        return delegate.isOpen
    }

    override fun inTransaction(): Boolean {
        return delegate.inTransaction()
    }

    override fun query(query: SupportSQLiteQuery): Cursor {
        val arguments = BindArgsCollector()
        // bindTo runs here only to collect the arguments for the callback. The query itself goes
        // to the delegate unchanged.
        query.bindTo(arguments)
        queryCallbackExecutor.execute(QueryLog.Companion.Task(this, query, arguments))
        return delegate.query(query)
    }

    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor {
        val arguments = BindArgsCollector()
        query.bindTo(arguments)
        queryCallbackExecutor.execute(CancellableQueryLog.Task(this, query, arguments))
        return delegate.query(query, cancellationSignal)
    }

    override fun query(query: String): Cursor {
        // A raw query has no bind arguments, so only the SQL text is reported.
        queryCallbackExecutor.execute(RawQueryLog(this, query))
        return delegate.query(query)
    }

    override fun beginTransactionNonExclusive() {
        queryCallbackExecutor.execute(NonExclusiveTransactionLog.Task(this))
        delegate.beginTransactionNonExclusive()
    }

    override fun setVersion(version: Int) {
        // Version changes are passed straight through and are not reported to the callback.
        delegate.setVersion(version)
    }
}
