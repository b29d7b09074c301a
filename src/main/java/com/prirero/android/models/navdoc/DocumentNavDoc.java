package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

/**
 * The document of a PDF document screen ("document_nav"); its data source gives the file.
 */
// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class DocumentNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /** The id of the document that holds this PDF's annotations; null until they are first saved. */
    @JsonProperty("doc_id")
    private String docId;

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    /** The screen's features, each on when its value is true (such as "allow_highlight_annotations"). */
    @JsonProperty("features")
    private Map<String, Object> features;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    private boolean isFeatureOn(String name) {
        return features != null && Boolean.TRUE.equals(features.get(name));
    }

    public boolean isHighlightAnnotationsAllowed() {
        return isFeatureOn("allow_highlight_annotations");
    }

    public boolean isNoteAnnotationsAllowed() {
        return isFeatureOn("allow_note_annotations");
    }

    public boolean isAnyAnnotationsAllowed() {
        return isHighlightAnnotationsAllowed() || isNoteAnnotationsAllowed();
    }

    public boolean isPageBarEnabled() {
        return isFeatureOn("page_bar");
    }

    public boolean isLiveSlidesEnabled() {
        return isFeatureOn("live_slides");
    }

    public boolean isLiveVotingEnabled() {
        return isFeatureOn("live_voting");
    }

    public boolean isTextSearchEnabled() {
        return isFeatureOn("text_search");
    }

    public boolean isFileSharingEnabled() {
        return isFeatureOn("file_sharing");
    }

    public boolean isPortraitOnly() {
        return isFeatureOn("portrait_only");
    }
}
