/*
 * Pairs a copy-on-write RegistryListener set, iterated as snapshots, with a volatile Context.
 */
package o;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public final Set<RegistryListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;
}
