/*
 * Schema migration that adds an extras BLOB column to transport_contexts and swaps the
 * backend/priority index for a unique index that also covers extras.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

public final class AddExtrasColumnMigration implements DatabaseSchema.Migration {
    @Override  // o.DatabaseSchema$Migration
    public final void upgrade(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        // The old two-column index is dropped only after its three-column replacement exists.
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
