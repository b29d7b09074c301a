package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The event and the person a push notification is meant for. Notification contents extend it,
 * and a notification tap hands both ids on as the extras "event_id" and "person_id".
 */
public class TargetEventInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("event_id")
    private String eventId;

    @JsonProperty("person_id")
    private String personId;

    public TargetEventInfo() {
    }

    public TargetEventInfo(String eventId, String personId) {
        this.eventId = eventId;
        this.personId = personId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPersonId() {
        return personId;
    }
}
