/*
 * Reads column 0 of the next cursor row as a boxed Long, or returns null when no row remains.
 */
package o;

import android.database.Cursor;

public final class LongCursorReader implements SqlStore.CursorFunction
{
    @Override
    public final Object apply(final Object input) {
        final Cursor cursor = (Cursor) input;
        if (!cursor.moveToNext()) {
            return null;
        }
        return cursor.getLong(0);
    }
}
