/*
 * Contract for an analytics event: a name plus a properties object that can be replaced.
 */
package com.prirero.android.utils.analytics.events;

import common.EventProperties;

public interface AnalyticEvent {
    String getEventName();

    EventProperties getProperty();

    void setProperty(EventProperties property);
}
