/*
 * Fetches a value by reading one reflected field from the target object. The name argument is
 * ignored.
 */
package o;

import java.lang.reflect.Field;

final class FieldReadingReceiver implements VariableLookup.Fetcher {
    private final Field field;

    FieldReadingReceiver(Field field) {
        this.field = field;
    }

    @Override // o.VariableLookup.Fetcher
    public final Object fetch(Object obj, String str) throws Exception {
        return this.field.get(obj);
    }
}
