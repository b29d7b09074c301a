package com.pspdfkit.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the property store of an annotation, keyed by number.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public final class q1 {
    private final Map<Integer, Object> values = new HashMap<>();

    /** Stores a value under the key. */
    public void a(int key, Object value) {
        values.put(key, value);
    }

    /** The number stored under the key, or the default when there is none. */
    public int a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** The date stored under the key, or null. */
    public Date b(int key) {
        Object value = values.get(key);
        return value instanceof Date ? (Date) value : null;
    }
}
