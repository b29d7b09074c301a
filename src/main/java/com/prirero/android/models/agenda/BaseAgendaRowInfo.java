/*
 * Holds the fields shared by every agenda row and tells Jackson how to pick a concrete row class
 * from JSON. The row_type property selects RegularAgendaRowInfo, BannerAgendaRowInfo or
 * MasterAgendaRowInfo by name, and because the type info is visible the same value is also stored
 * in rowType. Only annotated fields are bound, since getter, is-getter and setter detection are
 * turned off, so the getters here play no part in mapping. Subclasses bind themselves to rows
 * through the adapter's binder interface and must implement setIndicatorVisibility.
 */
package com.prirero.android.models.agenda;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Base class that holds common fields and utils for all agenda row types.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = BaseAgendaRowInfo.ROW_TYPE,
        defaultImpl = BaseAgendaRowInfo.class,
        visible = true
        )
@JsonSubTypes({
        // These names are the same strings AgendaRowType.fromTypeString matches, so a parsed row's
        // class and its view holder type come from the same row_type value.
        @JsonSubTypes.Type(value = RegularAgendaRowInfo.class, name = "regular"),
        @JsonSubTypes.Type(value = BannerAgendaRowInfo.class, name = "banner"),
        @JsonSubTypes.Type(value = MasterAgendaRowInfo.class, name = "master") })
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class BaseAgendaRowInfo implements Serializable, AgendaDayRecyclerAdapter.AgendaBinder {
    public static final String ROW_TYPE = "row_type";
    // Same value as the subtype name mapped to MasterAgendaRowInfo.
    public static final String ROW_TYPE_MASTER = "master";

    private static final long serialVersionUID = -7099956628142105156L;

    @JsonProperty(ROW_TYPE)
    public String rowType;

    @JsonProperty("id")
    public String id;

    /**
     * Row title.
     */
    @JsonProperty("title")
    public String title;

    @JsonProperty("subtitle")
    public String subtitle;

    @JsonProperty("description")
    public String description;

    @JsonProperty("start")
    public String start;

    // Numeric form of start kept beside the display string; being a Long, it stays null when the
    // JSON has no start_ts.
    @JsonProperty("start_ts")
    public Long startTimestamp;

    @JsonProperty("end")
    public String end;

    @JsonProperty("end_ts")
    public Long endTimestamp;

    // Kept as a raw map of parsed JSON values rather than a typed object, like each entry of
    // actions.
    @JsonProperty("next_page")
    public Map<String, Object> nextPage;

    @JsonProperty("actions")
    public List<Map<String, Object>> actions;

    /**
     * Indicates whether agenda is registered or not.
     */
    @JsonProperty("registered")
    public boolean isRegistered;

    public String getRowType() {
        return rowType;
    }

    public String getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public String getEnd() {
        return end;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public Map<String, Object> getNextPage() {
        return nextPage;
    }

    public List<Map<String, Object>> getActions() {
        return actions;
    }

    /**
     * Change UI element indicator
     */
    abstract public void setIndicatorVisibility(boolean visible);
}
