package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a document's toolbar: a button, an image button, a space or a segmented control
 * (whose segments are items too).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToolbarItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum ToolbarItemType {
        @JsonProperty("button")
        Button,
        @JsonProperty("image_button")
        ImageButton,
        @JsonProperty("space")
        Space,
        @JsonProperty("segmented_control")
        SegmentedControl
    }

    @JsonProperty("type")
    protected ToolbarItemType itemType;

    @JsonProperty("title")
    protected String title;

    @JsonProperty("image")
    protected String image;

    @JsonProperty("width")
    protected int width;

    @JsonProperty("events")
    protected List<NavEvent> events;

    @JsonProperty("elements")
    protected List<ToolbarItem> elements;

    public ToolbarItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Never null.
     */
    public List<NavEvent> getEvents() {
        if (events == null)
            events = new ArrayList<>();

        return events;
    }

    /**
     * Never null.
     */
    public List<ToolbarItem> getElements() {
        if (elements == null)
            elements = new ArrayList<>();

        return elements;
    }
}
