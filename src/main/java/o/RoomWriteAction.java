/*
 * Calls write() on the given Room database whenever apply runs, ignoring the argument and
 * returning null.
 */
package o;

import androidx.room.RoomDatabase;

public final class RoomWriteAction implements ValueFunction {
    public final RoomDatabase database;

    public RoomWriteAction(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final Object apply(Object obj) {
        this.database.write();
        return null;
    }
}
