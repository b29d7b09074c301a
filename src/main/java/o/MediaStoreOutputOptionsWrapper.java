/*
 * Adapts a MediaStoreOutputOptionsInternal value to the OutputOptions type by passing the size
 * limit, equality and hashing to it. Two wrappers are therefore equal exactly when their delegates
 * are. The public delegate field must be set before any method runs.
 */
package o;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public final class MediaStoreOutputOptionsWrapper extends OutputOptions{

    static {
        new ContentValues();
    }

    public MediaStoreOutputOptionsInternal delegate;

    @Override
    public final long getSizeLimit() {
        return delegate.getSizeLimit();
    }

    @Override
    public final String toString() {
        String str = delegate.toString();
        // Only the first occurrence of the internal class name is renamed, so the output shows the
        // public name.
        return str.replaceFirst(
                "MediaStoreOutputOptionsInternal",
                "MediaStoreOutputOptions");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaStoreOutputOptionsWrapper)) {
            return false;
        }

        MediaStoreOutputOptionsWrapper that = (MediaStoreOutputOptionsWrapper) o;

        return this.delegate.equals(that.delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    public abstract static class MediaStoreOutputOptionsInternal {

        MediaStoreOutputOptionsInternal() {}

        //getters
        public abstract ContentResolver getContentResolver();
        /**
         * This getter is package-private, unlike the others; the wrapper's public getSizeLimit
         * exposes it.
         */
        abstract long getSizeLimit();
        public abstract Uri getUri();
        public abstract ContentValues getContentValues();
    }
}
