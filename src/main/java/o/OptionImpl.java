/*
 * Config.Option implementation identified by an id, a value class and an optional token. equals
 * and hashCode both use all three parts, and equals accepts any Config.Option by comparing through
 * its getters.
 */
package o;

import androidx.camera.core.impl.Config;

public final class OptionImpl<T> extends Config.Option<T>
{
    private final String id;
    private final Class<T> valueClass;
    private final Object token;
    
    /**
     * id and valueClass are required and each fails fast with a named NullPointerException, while
     * token may be null.
     */
    public OptionImpl(final String id, final Class<T> valueClass, Object token) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (valueClass == null) {
            throw new NullPointerException("Null valueClass");
        }
        this.valueClass = valueClass;
        this.token = token;
    }
    
    @Override
    public final String getId() {
        return this.id;
    }
    
    @Override
    public final Class<T> getValueClass() {
        return this.valueClass;
    }
    
    @Override
    public final Object getToken() {
        return this.token;
    }
    
    @Override
    public final String toString() {
        // Renders as Option{id=..., valueClass=..., token=...}, and a null token prints as the
        // text "null".
        final String id = this.id;
        final String string = this.valueClass.toString();
        final Object token = this.token;
        final StringBuilder sb = new StringBuilder();
        sb.append("Option{id=");
        sb.append(id);
        sb.append(", valueClass=");
        sb.append(string);
        sb.append(", token=");
        sb.append(token);
        sb.append("}");
        return sb.toString();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Matching does not require an OptionImpl, and a null token matches only another null
        // token.
        if (o instanceof Config.Option) {
            final Config.Option<?> option = (Config.Option<?>)o;
            if (this.id.equals(option.getId()) && this.valueClass.equals(option.getValueClass())) {
                final Object token = this.token;
                if (token == null ? option.getToken() == null : token.equals(option.getToken())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = this.id.hashCode();
        final int hashCode2 = this.valueClass.hashCode();
        int n = 0;
        final Object token = this.token;
        if (token != null) {
            n = token.hashCode();
        }
        // 0xF4243 equals 1000003, the multiplier. The id hash XOR 1000003 is multiplied by
        // 1000003, XORed with the value-class hash, multiplied by 1000003 again, then XORed with
        // the token hash (0 when null), with int overflow wrapping.
        return (hashCode2 ^ (hashCode ^ 0xF4243) * 1000003) * 1000003 ^ n;
    }
}
