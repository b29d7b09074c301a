package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The document of the agenda: its data source gives the session pages of each day, and its empty
 * state is shown on a day without sessions.
 */
public class AgendaNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("empty_state")
    protected EmptyStateData emptyStateData;

    /**
     * The empty state of a day, or null when the document has none.
     */
    public EmptyStateData getEmptyStateData() {
        return emptyStateData;
    }

    /**
     * An icon (a URL, or a path on the event's node) and a label to translate.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EmptyStateData implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("label")
        private String label;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }
    }
}
