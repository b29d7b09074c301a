package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One event of a navigation document: when it fires (its type) and the function URI template it
 * runs (its target).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NavEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum NavEventType {
        @JsonProperty("tap")
        Tap,
        @JsonProperty("success")
        Success,
        @JsonProperty("fail")
        Fail,
        @JsonProperty("last_page_tap")
        LastPageTap
    }

    @JsonProperty("type")
    protected NavEventType type;

    @JsonProperty("target")
    protected String target;

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
