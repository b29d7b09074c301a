package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a list screen shows instead of its rows when it has none: a title, a description and a
 * button whose nav events run on a tap. A missing text falls back to the screen's default one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDataPlaceholder implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    protected String title;

    @JsonProperty("description")
    protected String description;

    @JsonProperty("button_caption")
    protected String buttonCaption;

    @JsonProperty("nav_events")
    protected List<NavEvent> navEventSpecs;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    /**
     * Never null.
     */
    public List<NavEvent> getNavEventSpecs() {
        if (navEventSpecs == null)
            navEventSpecs = new ArrayList<>();

        return navEventSpecs;
    }
}
