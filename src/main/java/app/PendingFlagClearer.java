/*
 * Clears the is_pending column on the row named by each Uri passed to accept, using the resolver
 * that the host given at construction exposes.
 */
package app;

import android.content.ContentValues;
import android.net.Uri;

public final class PendingFlagClearer implements ValueConsumer {
    public final ContentHost host;

    @Override // app.ValueConsumer
    public final void accept(Object obj) {
        ContentHost objects = this.host;
        Uri uri = (Uri) obj;
        // Uri.EMPTY is skipped, so nothing is written for an empty Uri.
        if (!(!uri.equals(Uri.EMPTY))) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // Only is_pending is written, and the null selection and arguments leave the Uri alone to
        // pick the rows updated.
        contentValues.put("is_pending", (Integer) 0);
        objects.resolverSource.getContentResolver().update(uri, contentValues, null, null);
    }

    public PendingFlagClearer(ContentHost objects) {
        this.host = objects;
    }
}
