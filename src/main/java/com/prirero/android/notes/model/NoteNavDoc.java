package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The note screen (navtype "note_nav"): the note being edited (none for a new note), the document
 * a new note belongs to, the screen's features (such as "allow_rich_media_text") and the app
 * scripts that fetch the note's parent and save the note.
 */
// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class NoteNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("doc_id")
    private String docId;

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    @JsonProperty("features")
    private Map<String, Object> features;

    @JsonProperty("actions")
    private NoteActions actions;

    /**
     * The id of the note to edit, or null for a new note.
     */
    public String getDocId() {
        return docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    /**
     * Never null: without features in the JSON an empty map is kept on the object.
     */
    public Map<String, Object> getFeatures() {
        if (features == null) {
            features = new HashMap<>();
        }
        return features;
    }

    /**
     * Never null: without actions in the JSON an empty set is kept on the object.
     */
    public NoteActions getActions() {
        if (actions == null) {
            actions = new NoteActions();
        }
        return actions;
    }

    public static class NoteActions implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("parent")
        private AppScriptInfo parent;

        @JsonProperty("save")
        private AppScriptInfo save;

        /**
         * The app script that returns the note's parent (run with the parent's "id"), or null.
         */
        public AppScriptInfo getParent() {
            return parent;
        }

        /**
         * The app script run with the note as its "note" parameter, or null.
         */
        public AppScriptInfo getSave() {
            return save;
        }
    }
}
