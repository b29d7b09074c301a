/*
 * Stores push-token bookkeeping in four SharedPreferences files, each taken by name from
 * ServiceLocator. Retry entries map a key built from an event to that event's eid. Delete-failed
 * entries map a new token to the old token whose deletion failed. A nested adapter exposes a
 * platform SQLiteProgram through the SupportSQLiteProgram interface.
 */
package app

import o.ServiceLocator

import android.content.SharedPreferences
import androidx.sqlite.db.SupportSQLiteProgram
import android.database.sqlite.SQLiteProgram
import com.prirero.android.domain.data.model.PrireRoEvent

class PushTokenStore private constructor(
    val pushTokenPreferences: SharedPreferences,
    val retryPreferences: SharedPreferences,
    val deleteFailedPreferences: SharedPreferences,
    var appVersionPreferences: SharedPreferences
) {

    constructor(b: Byte) : this(ServiceLocator.sharedPreferences("push_token_preferences"), ServiceLocator.sharedPreferences("push_token_retry_preferences"), ServiceLocator.sharedPreferences("push_token_delete_failed_preferences"), ServiceLocator.sharedPreferences("app_version_preferences"))

    constructor() : this(0)

    fun saveRetry(event: PrireRoEvent) {
        // apply() writes asynchronously; saving the same event again overwrites its entry because
        // the key depends only on eid, pid and the suffix.
        retryPreferences.edit().putString(retryKey(event), event.eid).apply()
    }

    fun saveDeleteFailed(pToken: String, oldPToken: String) {
        // Keyed by the new token, so a second failure for the same pToken replaces the stored old
        // token.
        deleteFailedPreferences.edit().putString(pToken, oldPToken).apply()
    }

    /**
     * Any exception while reading yields null rather than propagating, so callers must handle both
     * null and an empty map.
     */
    fun deleteFailedEntries(): MutableMap<String, *>? {
        return try {
            deleteFailedPreferences.getAll()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Forwards every bind, clear and close call unchanged to the wrapped program, keeping the same
     * index convention.
     */
    open class SQLiteProgramWrapper : SupportSQLiteProgram {
        private lateinit var program: SQLiteProgram

        private constructor()

        constructor(sqLiteProgram: SQLiteProgram) {
            program = sqLiteProgram
        }

        final override fun bindBlob(index: Int, value: ByteArray) {
            program.bindBlob(index, value)
        }

        final override fun bindDouble(index: Int, value: Double) {
            program.bindDouble(index, value)
        }

        final override fun bindLong(index: Int, value: Long) {
            program.bindLong(index, value)
        }

        final override fun bindNull(index: Int) {
            program.bindNull(index)
        }

        final override fun bindString(index: Int, value: String) {
            program.bindString(index, value)
        }

        override fun close() {
            program.close()
        }

        override fun clearBindings() {
            program.clearBindings()
        }
    }

    companion object {
        /**
         * Concatenates eid, pid and the suffix with no separator: eid "12", pid "3" and suffix "x"
         * give "123x".
         */
        @JvmStatic
        fun retryKey(prireRoEvent: PrireRoEvent): String = "${prireRoEvent.eid}${prireRoEvent.pid}${KeySuffixProvider.suffix()}"
    }
}
