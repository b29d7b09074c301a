/*
 * Base analytics event that holds a name and a replaceable properties object. The single-argument
 * constructor starts with empty BaseEventProperties, which subclass constructors then replace
 * through setProperty.
 */
package com.prirero.android.utils.analytics.events;

import com.fasterxml.jackson.annotation.JsonProperty;

import common.BaseEventProperties;
import common.EventProperties;

public class Event implements AnalyticEvent {
    /**
     * Written to JSON under the key "name".
     */
    @JsonProperty("name")
    private String eventName;
    private EventProperties properties;

    public Event(String eventName) {
        this(eventName, new BaseEventProperties());
    }

    public Event(String eventName, BaseEventProperties properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public EventProperties getProperty() {
        return properties;
    }

    @Override
    public void setProperty(EventProperties properties) {
        this.properties = properties;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
