package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The kind of a card element, as the "type" of the element names it.
 */
public enum CardElementType {
    @JsonProperty("mediatext") MEDIATEXT,
    @JsonProperty("image") IMAGE,
    @JsonProperty("text") TEXT,
    @JsonProperty("carousel") CAROUSEL,
    @JsonProperty("tag") TAG,
    @JsonProperty("video") VIDEO,
    @JsonProperty("actions") ACTIONS,
    @JsonProperty("divider") DIVIDER,
    @JsonProperty("unknown") UNKNOWN
}
