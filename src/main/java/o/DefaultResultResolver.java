/*
 * Base value collector. toIterator accepts only Iterable or Iterator values and returns null for
 * anything else. createFetcher picks one of two shared fetchers from the name and the target's
 * type.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public abstract class DefaultResultResolver implements ValueLookup.ValueCollector {
    private static ValueLookup.ValueFetcher mapReceiver = new ValueLookup.ValueFetcher() {
        @Override
        public Object get(Object obj, String name) throws Exception {
            Map m = (Map) obj;
            // Returns NOT_FOUND rather than null for an absent key, so a key that is present and
            // mapped to null still yields null.
            return m.containsKey(name) ? m.get(name) : LookupConstants.NOT_FOUND;
        }
    };
    private static ValueLookup.ValueFetcher identityReceiver = new ValueLookup.ValueFetcher() {
        @Override
        public Object get(Object obj, String name) throws Exception {
            return obj;
        }
    };

    @Override
    public Iterator<?> toIterator(Object obj) {
        if (obj instanceof Iterable) {
            return ((Iterable) obj).iterator();
        }
        if (obj instanceof Iterator) {
            return (Iterator) obj;
        }
        return null;
    }

    @Override
    public ValueLookup.ValueFetcher createFetcher(Object obj, String str) {
        // Compared with ==, so only those exact string instances match, not equal strings built
        // elsewhere.
        if (str == LookupConstants.SELF_NAME || str == LookupConstants.SELF_ALIAS) {
            return identityReceiver;
        }
        if (obj instanceof Map) {
            return mapReceiver;
        }
        // Returns null when the name is neither self constant and the target is not a Map.
        return null;
    }
}
