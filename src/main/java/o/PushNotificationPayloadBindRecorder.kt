// Moved out of o/PushNotificationPayload.kt, where it stood as a nested class: a copy of Room's
// statement wrapper that logs bound arguments (QueryInterceptorStatement) under hand-given names.
// Nothing calls it and the names it needs (RecordWriter, RoomDatabase.write, InsertCallback,
// StatementCallbacks) are Room's internals; it stays out of the build.
package o

import androidx.room.RoomDatabase
import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * Keeps a copy of the bound arguments while forwarding every call to the wrapped writer.
 */
class BindRecorder private constructor() : RecordWriter {

    private lateinit var delegate: RecordWriter
    private lateinit var callback: RoomDatabase.write
    private lateinit var sql: String
    private lateinit var queryExecutor: Executor
    // Holds each bound argument at position index minus one.
    private lateinit var values: MutableList<Any?>

    constructor(delegate: RecordWriter, callback: RoomDatabase.write, sql: String, queryExecutor: Executor) : this() {
        values = ArrayList()
        this.delegate = delegate
        this.callback = callback
        this.sql = sql
        this.queryExecutor = queryExecutor
    }

    // Indices are 1-based; the list is padded with nulls up to the index
    private fun bind(i: Int, value: Any?) {
        val i1 = i - 1
        if (i1 >= values.size) {
            // Example: binding index 3 on an empty list adds three nulls, then sets position
            // 2.
            for (j in values.size..i1) {
                values.add(null)
            }
        }
        values[i1] = value
    }

    override fun bindBlob(i: Int, bs: ByteArray) {
        bind(i, bs)
        delegate.bindBlob(i, bs)
    }

    override fun bindDouble(i: Int, d: Double) {
        bind(i, d)
        delegate.bindDouble(i, d)
    }

    override fun bindLong(i: Int, l: Long) {
        bind(i, l)
        delegate.bindLong(i, l)
    }

    override fun bindArgs(i: Int) {
        // Records an array copy of the values bound so far at this index.
        bind(i, values.toTypedArray())
        delegate.bindArgs(i)
    }

    override fun bindString(i: Int, s: String) {
        bind(i, s)
        delegate.bindString(i, s)
    }

    // Only the delegate is closed; the recorded values are kept.
    override fun close() {
        delegate.close()
    }

    override fun runInsert(): Long {
        // The recorder is handed to queryExecutor before the delegate runs the insert, whose
        // result is returned unchanged.
        queryExecutor.execute(InsertCallback(this))
        return delegate.runInsert()
    }

    override fun runUpdate(): Int {
        queryExecutor.execute(StatementCallbacks.UpdateCallback(this))
        return delegate.runUpdate()
    }
}
