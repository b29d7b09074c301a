/*
 * Maps event classes to Timing values. The Builder gathers entries in a HashMap, and build wraps
 * that map read-only in a TimingMap whose get looks up by exact class.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class TimingMap implements TimingRegistry {
    private final Map<Class<? extends Event>, Timing> timings;

    static final class Builder implements TimingRegistry.Builder {
        private final Map<Class<? extends Event>, Timing> timings = new HashMap<>(3);

        @Override
        public final <N extends Event> TimingRegistry.Builder put(Class<N> cls, Timing timing) {
            // A later put for the same class replaces the earlier timing.
            this.timings.put(cls, timing);
            return this;
        }

        @Override
        public final TimingRegistry build() {
            // unmodifiableMap is a view, not a copy, so puts on this builder after build still
            // show in the built map.
            return new TimingMap(Collections.unmodifiableMap(this.timings));
        }
    }

    TimingMap(Map<Class<? extends Event>, Timing> timings) {
        this.timings = timings;
    }

    @Override
    public final <N extends Event> Timing get(Class<N> event) {
        // Returns null for an unregistered class, and subclasses of a registered event do not
        // match.
        return this.timings.get(event);
    }
}
