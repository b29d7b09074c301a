/*
 * Keeps providers with their classes in registration order and looks them up by type; both calls
 * lock on the registry itself.
 */
package app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProviderRegistry {
    private final List<ProviderEntry<?>> entries = new ArrayList();

    static final class ProviderEntry<T> {
        final Class<T> type;
        final Provider<T> provider;

        ProviderEntry(Class<T> cls, Provider<T> provider) {
            this.type = cls;
            this.provider = provider;
        }
    }

    public final <T> void register(Class<T> cls, Provider<T> provider) {
        synchronized (this) {
            // Duplicates are kept, and on lookup the earlier entry for a matching type wins.
            this.entries.add(new ProviderEntry(cls, provider));
        }
    }

    /** Returns the first registered provider whose type is assignable from {@code cls}, or null. */
    public final <T> Provider<T> getProvider(Class<T> cls) {
        synchronized (this) {
            Iterator<ProviderEntry<?>> it = this.entries.iterator();
            while (it.hasNext()) {
                ProviderEntry<?> next = it.next();
                // Matches when the registered type is cls or a supertype of it, e.g. an entry for
                // Number answers a request for Integer.
                if (next.type.isAssignableFrom(cls)) {
                    return (Provider<T>) next.provider;
                }
            }
            return null;
        }
    }
}
