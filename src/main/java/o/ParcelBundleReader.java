/*
 * Reads a payload stored as a Bundle under key str, whose inner entry must be a ParcelImpl, and
 * returns that ParcelImpl's field. It returns null if the outer entry is absent or if any
 * RuntimeException occurs.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

public class ParcelBundleReader {
    private ParcelBundleReader() {
    }

    public static <T extends ParcelPayload> T readParcelable(Bundle bundle, String str) {
        try {
            Bundle bundle2 = (Bundle) bundle.getParcelable(str);
            if (bundle2 == null) {
                return null;
            }
            bundle2.setClassLoader(ParcelBundleReader.class.getClassLoader());
            Parcelable parcelable = bundle2.getParcelable("");
            // This throw is caught by the catch below, so a wrong inner type also yields null.
            if (!(parcelable instanceof androidx.versionedparcelable.ParcelImpl)) {
                throw new IllegalArgumentException("Invalid parcel");
            }
            return (T) ((androidx.versionedparcelable.ParcelImpl) parcelable).IconCompatParcelizer;
        } catch (RuntimeException unused) {
            return null;
        }
    }
}
