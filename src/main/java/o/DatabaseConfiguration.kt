package o

import android.content.Context
import android.content.Intent
import androidx.room.RoomDatabase
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor

// Room's DatabaseConfiguration (androidx.room, room-runtime 2.6.1 in the build holds it), which R8 had
// merged into o.DatabaseConfig; out of the build.
/**
 * Settings a Room database is built from. The nullable type converter and migration spec lists are
 * turned into empty lists below.
 */
class DatabaseConfiguration(
    @JvmField val context: Context?,
    @JvmField val name: String?,
    @JvmField val helperFactory: SqlHelper.Factory?,
    @JvmField val migrationContainer: RoomDatabase.RemoteActionCompatParcelizer?,
    @JvmField val callbacks: List<RoomDatabase.AudioAttributesCompatParcelizer>?,
    @JvmField val allowMainThreadQueries: Boolean,
    @JvmField val journalMode: RoomDatabase.JournalMode?,
    @JvmField val queryExecutor: Executor?,
    @JvmField val transactionExecutor: Executor?,
    @JvmField val invalidationServiceIntent: Intent?,
    @JvmField val requireMigration: Boolean,
    @JvmField val allowDowngrade: Boolean,
    private val migrationNotRequiredFrom: Set<Int>?,
    @JvmField val assetPath: String?,
    @JvmField val sourceFile: File?,
    @JvmField val sourceStream: Callable<InputStream>?,
    @JvmField val prepackagedCallback: RoomDatabase.IconCompatParcelizer?,
    typeConverters: List<Any>?,
    migrationSpecs: List<MigrationSpecs.Spec>?,
) {
    /**
     * Set when an invalidation service intent was given.
     */
    @JvmField
    val multiInstanceInvalidation: Boolean = invalidationServiceIntent != null

    /**
     * A null list becomes an empty list, so readers never need a null check.
     */
    @JvmField
    val typeConverters: List<Any> = typeConverters ?: Collections.emptyList()

    @JvmField
    val migrationSpecs: List<MigrationSpecs.Spec> = migrationSpecs ?: Collections.emptyList()

    /**
     * Returns `true` if going from `fromVersion` to `toVersion` needs a migration.
     *
     * @param fromVersion The migration start version.
     * @param toVersion   The migration end version.
     */
    fun isMigrationRequired(fromVersion: Int, toVersion: Int): Boolean {
        // When downgrades are allowed, going to a lower version never needs a migration, whatever
        // the exclusion set holds.
        if (fromVersion > toVersion && allowDowngrade) return false
        // Otherwise a migration is needed only if migrations are required and fromVersion is not
        // excluded. For example, with exclusions {3}, 3→5 gives false and 4→5 gives true.
        return requireMigration &&
            (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion))
    }
}
