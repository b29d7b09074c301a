/*
 * Event that starts with UserActionProperties and defines identity by event name. Any two
 * TimedEvents with equal names compare equal and share a hash code, so a hash set holds one event
 * per name. hashCode throws NullPointerException if the name is null.
 */
package com.prirero.android.utils.analytics.events;

import java.util.Objects;

import common.UserActionProperties;

public class TimedEvent extends Event implements AnalyticEvent {

    public TimedEvent(String eventName) {
        super(eventName);
        super.setProperty(new UserActionProperties());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimedEvent)) {
            return false;
        }
        if (Objects.equals(getEventName(), ((TimedEvent) o).getEventName())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getEventName().hashCode();
    }
}
