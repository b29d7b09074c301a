/*
 * Turns every remaining cursor row into a RecordKey and returns them as a list. The name comes
 * from column 1, the priority is mapped from the int in column 2, and extras are Base64-decoded
 * from column 3. An exhausted cursor gives an empty list.
 */
package o;

import android.database.Cursor;
import android.util.Base64;

import androidx.camera.core.impl.CameraCaptureMetaData;

import java.util.ArrayList;
import java.util.List;

public final class BlobRowListReader implements SqlStore.CursorFunction
{
    @Override
    public final Object apply(final Object input) {
        final Cursor cursor = (Cursor) input;
        final List list = new ArrayList();
        while (cursor.moveToNext()) {
            RecordKey.Builder builder = RecordKey.builder().setName(cursor.getString(1));
            final RecordKey.Builder prioritizedBuilder = builder.setPriority(CameraCaptureMetaData.AudioAttributesCompatParcelizer(cursor.getInt(2)));
            final String string = cursor.getString(3);
            byte[] decode;
            // A null column 3 yields null extras, not an empty array; flag 0 is Base64.DEFAULT.
            if (string == null) {
                decode = null;
            }
            else {
                decode = Base64.decode(string, 0);
            }
            list.add(prioritizedBuilder.setExtras(decode).build());
        }
        return list;
    }
}
