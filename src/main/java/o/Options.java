/*
 * A set of option values used as a cache key. Equality and hash come from the value map, and the
 * disk cache digest is fed each option's key bytes and value.
 */
package o;

import java.security.MessageDigest;

public final class Options implements Key
{
    public final ValueMap<Option<?>, Object> values;
    
    public Options() {
        super();
        this.values = new OptionValueMap<Option<?>, Object>();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof Options) {
            final Options options = (Options)o;
            return this.values.equals((Object)options.values);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }
    
    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); ++i) {
            // Keys and values are stored interleaved in one array
            final Object[] entries = this.values.entries;
            // Doubling the index finds the key slot; for example, entry 2 has its key at 4 and its
            // value at 5.
            final int index = i << 1;
            final Option option = (Option)entries[index];
            final Object value = this.values.entries[index + 1];
            final Option.UpdateCallback callback = option.callback;
            // Key bytes are encoded once and kept on the Option, so later digests reuse them.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            // The option's callback decides how its value enters the digest.
            callback.update(option.keyBytes, value, messageDigest);
        }
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Options{values=");
        sb.append((Object)this.values);
        sb.append('}');
        return sb.toString();
    }
}
