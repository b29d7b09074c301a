/*
 * Event whose properties start as UserActionProperties. It returns one constant hash code for
 * every instance, while equality stays Object identity, so distinct PendingEvents share a hash
 * bucket without ever being equal.
 */
package com.prirero.android.utils.analytics.events;

import common.UserActionProperties;

public class PendingEvent extends Event implements AnalyticEvent {
    private static final int CONSTANT_HASH = 303543139;

    public PendingEvent(String eventName) {
        super(eventName);
        super.setProperty(new UserActionProperties());
    }

    @Override
    public int hashCode() {
        return CONSTANT_HASH;
    }
}
