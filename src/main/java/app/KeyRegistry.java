/*
 * Holds a process-wide registry, built on first use via double-checked locking, that exposes its
 * key holders only as a read-only view.
 */
package app;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Lazily created singleton that holds a set of {@link KeyHolder} instances.
 */
public class KeyRegistry {
    private final Set<KeyHolder> keys = new HashSet<KeyHolder>();

    KeyRegistry() {
    }

    /**
     * The view wraps the live set rather than copying it, so later changes to keys show through.
     */
    final Set<KeyHolder> getKeys() {
        Set<KeyHolder> unmodifiableSet;
        synchronized (keys) {
            unmodifiableSet = Collections.unmodifiableSet(keys);
        }
        return unmodifiableSet;
    }

    private static volatile KeyRegistry instance = null;

    public static KeyRegistry getInstance() {
        if (instance == null) {
            synchronized (KeyRegistry.class) {
                if (instance == null) {
                    instance = new KeyRegistry();
                }
            }
        }
        return instance;
    }
}
