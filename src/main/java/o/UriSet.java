/*
 * Holds a set of (Uri, flag) pairs compared by value. Two UriSets are equal when their entry sets
 * are equal, and an entry's equality and hash combine the Uri with the flag. So the same Uri with
 * true and with false counts as two distinct entries.
 */
package o;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class UriSet {

    /**
     * Public and mutable, so changing it after a UriSet is stored as a hash key changes that key's
     * hash.
     */
    public final Set<UriEntry> entries = new HashSet<>();

    public static final class UriEntry {

        public final boolean flag;

        /**
         * Must be non-null, because equals and hashCode call it directly.
         */
        public final Uri uri;

        public UriEntry(Uri uri, boolean z) {
            this.uri = uri;
            this.flag = z;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z = false;
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            UriEntry entry = (UriEntry) obj;
            if (this.flag == entry.flag && this.uri.equals(entry.uri)) {
                z = true;
            }
            return z;
        }

        @Override
        public final int hashCode() {
            // For example, a Uri hash of 10 gives 311 with the flag set and 310 without it.
            return (this.uri.hashCode() * 31) + (this.flag ? 1 : 0);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.entries.equals(((UriSet) obj).entries);
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }
}
