package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The document of the new meeting screen ("newmeeting_nav"): the participants source, the
 * duration choices, the meeting being edited (if any) and the scripts that create or delete it.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class MeetingNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("participants")
    private NavDoc participants;

    @JsonProperty("durations")
    private List<Map<String, Object>> durations = new ArrayList<>();

    @JsonProperty("meeting")
    private Map<String, Object> meeting;

    @JsonProperty("minute_step")
    private int minuteStep = 15;

    @JsonProperty("actions")
    private MeetingActions actions;

    /**
     * The doc whose data source lists the people that can be invited; an empty doc when not set.
     */
    public NavDoc getParticipants() {
        if (participants == null)
            participants = new NavDoc();
        return participants;
    }

    public List<Map<String, Object>> getDurations() {
        return durations;
    }

    /**
     * The meeting being edited (its "_id", "title", "start_time", ...), or null for a new one.
     */
    public Map<String, Object> getMeeting() {
        return meeting;
    }

    public int getMinuteStep() {
        return minuteStep;
    }

    public MeetingActions getActions() {
        if (actions == null)
            return new MeetingActions();
        return actions;
    }

    public static class MeetingActions implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("create_meeting")
        private AppScriptInfo createMeeting;

        @JsonProperty("delete_meeting")
        private AppScriptInfo deleteMeeting;

        public AppScriptInfo getCreateMeeting() {
            return createMeeting;
        }

        public AppScriptInfo getDeleteMeeting() {
            return deleteMeeting;
        }
    }
}
