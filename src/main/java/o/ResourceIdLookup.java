/*
 * Builds a two-way map between resource id names and integer values by reading public static int
 * fields through reflection. populate fills the map from the platform id class under an "android:"
 * prefix, then from a class loaded by name, then inverts it for lookups by value. Subclasses
 * supply both classes and must call populate before any lookup.
 */
package o;

import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class ResourceIdLookup implements IdResolver {

    private final Map<String, Integer> idMap = new HashMap<>();
    private final SparseArray<String> nameMap = new SparseArray<>();

    protected ResourceIdLookup(Context context) {
    }

    @Override
    public final boolean hasId(String idName) {
        return idMap.containsKey(idName);
    }

    @Override
    public final int getIdValue(String idName) {
        // Callers should check hasId first, because an absent name unboxes null and throws
        // NullPointerException.
        return idMap.get(idName);
    }

    @Override
    public final String getIdName(int idValue) {
        return nameMap.get(idValue);
    }

    /**
     * Skips non-static fields and fields that are not primitive int. An access failure ends the
     * scan of the remaining fields and is logged.
     */
    private static void collectIds(Class<?> container, String nsPrefix, Map<String, Integer> map) {
        try {
            Field[] fields = container.getFields();
            for (int i = 0; i < fields.length; ++i) {
                Field field = fields[i];
                if (!Modifier.isStatic(field.getModifiers())
                        || field.getType() != Integer.TYPE) { continue; }
                String idName = field.getName();
                int idValue = field.getInt(null);
                if (nsPrefix != null) { idName = nsPrefix + ":" + idName; }
                map.put(idName, idValue);
            }
        } catch (IllegalAccessException unused) {
            ErrorLog.logIllegalAccess();
        }
    }

    protected abstract Class<?> getResourceClass();

    protected abstract String getResourceClassName();

    // Android ids are stored as "android:name", the package's own ids by their plain name.
    protected final void populate() {
        idMap.clear();
        nameMap.clear();
        collectIds(getResourceClass(), "android", idMap);
        try {
            String packageRClass = getResourceClassName();
            // If this class is missing, only the platform ids stay in the map.
            Class<?> idContainerClass = Class.forName(packageRClass);
            collectIds(idContainerClass, null, idMap);
        } catch (ClassNotFoundException unused) {
            ErrorLog.logMissingClass();
            ErrorLog.logLookupFailure();
        }
        // When two names share one value, the name visited last in the HashMap's unspecified order
        // wins.
        for (Map.Entry<String, Integer> entry : idMap.entrySet()) {
            nameMap.put(entry.getValue(), entry.getKey());
        }
    }

    public static final class PackageResourceIdLookup extends ResourceIdLookup {

        private final String packageName;

        public PackageResourceIdLookup(String pkg, Context context) {
            super(context);
            packageName = pkg;
            // Called after packageName is assigned, since getResourceClassName reads it; for
            // example, "a.b" yields "a.b.R$id".
            populate();
        }

        @Override
        protected final Class<?> getResourceClass() {
            return android.R.id.class;
        }

        @Override
        protected final String getResourceClassName() {
            return packageName + ".R$id";
        }
    }
}
