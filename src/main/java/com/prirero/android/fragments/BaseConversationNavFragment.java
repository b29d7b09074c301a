/*
 * Reads conversation data from the nav document's DS context for conversation screens.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.NavView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends NavView> extends NavFragment<ND, V> {

    /**
     * Returns "" rather than null when no conversation_id is present.
     */
    public String getConversationId() {
        Object conversationId = navDoc.getDsContext().get("conversation_id");
        return conversationId == null ? "" : conversationId.toString();
    }

    public Map<String, String> getAllParticipants() {
        Object dsContextParticipants = navDoc.getDsContext().get("participants");
        // A value that cannot be typed as a map is logged, and an empty immutable map is returned
        // instead.
        Map typedObject = CouchTyper.Companion.asMap(dsContextParticipants, CouchTyper.FAIL.LOG);

        return typedObject == null ? Collections.emptyMap() : typedObject;
    }
}
