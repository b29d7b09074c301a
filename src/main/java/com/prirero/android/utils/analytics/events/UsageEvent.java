/*
 * Timed event named "usage_evt" with a fixed hash code. Equality still comes from TimedEvent's
 * name check, so any two UsageEvents are equal.
 */
package com.prirero.android.utils.analytics.events;

public class UsageEvent extends TimedEvent {
    private static final int CONSTANT_HASH = 208747929;
    private static final String USAGE_EVENT = "usage_evt";

    public UsageEvent() {
        super(USAGE_EVENT);
    }

    @Override
    public int hashCode() {
        return CONSTANT_HASH;
    }
}
