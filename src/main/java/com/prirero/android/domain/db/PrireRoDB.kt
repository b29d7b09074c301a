package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.room.withTransaction
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidx.sqlite.db.SupportSQLiteDatabase
import java.security.SecureRandom

/**
 * The app's Room database (schema version 9). [PrireRoDB_Impl] is its generated implementation;
 * Room finds it by name when `Injection.initInjection` builds the database.
 */
abstract class PrireRoDB : RoomDatabase() {

    abstract fun eventDao(): EventDao

    abstract fun cacheDao(): CachedResponseDao

    /** The same DAO under the name the source loaders use. */
    fun responseDao(): CachedResponseDao = cacheDao()
    fun documentStore(): CachedResponseDao = cacheDao()
    fun getConversationDao(): CachedResponseDao = cacheDao()
    fun queries(): CachedResponseDao = cacheDao()
    fun documents(): CachedResponseDao = cacheDao()

    /** Runs [block] in one database transaction. */
    suspend fun <R> runTransaction(block: suspend () -> R): R = withTransaction(block)

    /** Empties every table in one transaction. */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        val deferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        try {
            if (!deferForeignKeys) db.execSQL("PRAGMA foreign_keys = FALSE")
            beginTransaction()
            if (deferForeignKeys) db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            if (!deferForeignKeys) db.execSQL("PRAGMA foreign_keys = TRUE")
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    companion object {
        private const val PASSWORD_PREFERENCES = "db_password_prefs"

        /** Child tables first, so deleting never breaks a foreign key. */
        private val TABLES = listOf(
            "event_locks", "accounts", "responses", "events", "analytics_events", "blocked_users",
            "content_uuids", "cache_entries"
        )

        /** The tables and indices of the current schema, each created only where it is missing. */
        private val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))",
            "CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)",
            "CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)",
            "CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))",
            "CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT NOT NULL, `pid` TEXT NOT NULL, PRIMARY KEY(`appEidPid`, `pid`))",
            "CREATE TABLE IF NOT EXISTS `content_uuids` (`appEidPid` TEXT NOT NULL, `uuids` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))",
            "CREATE TABLE IF NOT EXISTS `cache_entries` (`url` TEXT NOT NULL, `request` TEXT NOT NULL, PRIMARY KEY(`url`))"
        )

        /** One step of the schema history: it adds the tables of the current schema that are missing. */
        private class SchemaMigration(from: Int) : Migration(from, from + 1) {
            override fun migrate(db: SupportSQLiteDatabase) {
                SCHEMA.forEach { db.execSQL(it) }
            }
        }

        @JvmField
        val firstMigration: Migration = SchemaMigration(1)

        @JvmField
        val secondMigration: Migration = SchemaMigration(2)

        @JvmField
        val thirdMigration: Migration = SchemaMigration(3)

        @JvmField
        val fourthMigration: Migration = SchemaMigration(4)

        @JvmField
        val fifthMigration: Migration = SchemaMigration(5)

        @JvmField
        val sixthMigration: Migration = SchemaMigration(6)

        @JvmField
        val seventhMigration: Migration = SchemaMigration(7)

        @JvmField
        val eighthMigration: Migration = SchemaMigration(8)

        /** The encrypted preferences that keep the database password. */
        @JvmStatic
        fun getPasswordPreferences(context: Context): SharedPreferences {
            val masterKey = MasterKey.Builder(context, PASSWORD_PREFERENCES)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            return EncryptedSharedPreferences.create(
                context,
                PASSWORD_PREFERENCES,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        /** A new random database password (32 bytes, Base64). */
        @JvmStatic
        fun generatePassword(): String {
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }
}
