/*
 * Extends the base value collector with reflection: arrays become iterable, and any other object's
 * value for a name is read through a method or a field. Each override asks the superclass first
 * and falls back only when it returns null. The fetcher cache it supplies is a ConcurrentHashMap,
 * which rejects null keys and values.
 */
package o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectiveAccessor extends BasicValueCollector {
    @Override // o.BasicValueCollector
    public final Iterator<?> toIterator(Object obj) {
        Iterator<?> iterator = super.toIterator(obj);
        if (iterator != null) {
            return iterator;
        }
        // Arrays of any component type, including primitive ones, are wrapped as a list. Anything
        // else yields null here.
        if (obj.getClass().isArray()) {
            return new ArrayElementList(obj).iterator();
        }
        return null;
    }

    @Override // o.BasicValueCollector
    public final VariableLookup.Fetcher createFetcher(Object obj, String str) {
        VariableLookup.Fetcher fetcher = super.createFetcher(obj, str);
        if (fetcher != null) {
            return fetcher;
        }
        Class<?> cls = obj.getClass();
        // Methods win over fields. For the name "size", a size() or getSize() method is used
        // before a field named size.
        Method findMethod = findMethod(cls, str);
        if (findMethod != null) {
            return new MethodInvokingReceiver(findMethod);
        }
        Field findField = findField(cls, str);
        if (findField != null) {
            return new FieldReadingReceiver(findField);
        }
        return null;
    }

    @Override // o.BasicValueCollector
    public final <K, V> Map<K, V> createFetcherCache() {
        return new ConcurrentHashMap();
    }

    // Tries a non-void no-arg method with the given name, then its "get" form, walking up the superclasses.
    private Method findMethod(Class<?> cls, String str) {
        Method method;
        Class<?> cls2 = cls;
        while (true) {
            try {
                // getDeclaredMethod sees only this class's own methods, including private ones, so
                // inherited members are reached by the loop moving up to the superclass.
                method = cls2.getDeclaredMethod(str, new Class[0]);
                // A void method yields no value, so it is skipped and the getter form is tried
                // next.
                if (!method.getReturnType().equals(Void.TYPE)) {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    return method;
                }
            } catch (Exception unused) {
            }
            try {
                // For "name" this looks up getName. An empty name makes charAt throw, the catch
                // swallows it, and nothing matches.
                method = cls2.getDeclaredMethod("get" + Character.toUpperCase(str.charAt(0)) + str.substring(1), new Class[0]);
                if (!method.getReturnType().equals(Void.TYPE)) {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    return method;
                }
            } catch (Exception unused2) {
            }
            Class<?> superclass = cls2.getSuperclass();
            // The walk stops before Object, so methods declared there, such as getClass, never
            // match.
            if (superclass == Object.class || superclass == null) {
                return null;
            }
            cls2 = cls2.getSuperclass();
        }
    }

    private Field findField(Class<?> cls, String str) {
        Field field;
        Class<?> cls2 = cls;
        while (true) {
            try {
                field = cls2.getDeclaredField(str);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (Exception unused) {
                // Any exception, whether from a missing field or from setAccessible, moves the
                // search to the superclass.
                Class<?> superclass = cls2.getSuperclass();
                if (superclass == Object.class || superclass == null) {
                    return null;
                }
                cls2 = cls2.getSuperclass();
            }
        }
    }
}
