/*
 * Abstraction that turns a content Uri into a Cursor for reading rows.
 */
package o;

import android.database.Cursor;
import android.net.Uri;

interface CursorProvider {
    Cursor query(Uri uri);
}
