/*
 * Analytics event named "share_document_evt" whose properties are ShareProperties carrying the
 * shared document's id.
 */
package com.prirero.android.utils.analytics.events;

import o.LogFacade;
import com.prirero.android.models.navdoc.DocumentNavDoc;

import common.ShareProperties;

public class ShareDocumentEvent extends Event {
    private static final String SHARE_DOCUMENT_EVENT = "share_document_evt";

    public ShareDocumentEvent(DocumentNavDoc documentNavDoc) {
        super(SHARE_DOCUMENT_EVENT);
        initProperty(documentNavDoc);
    }

    private void initProperty(DocumentNavDoc documentNavDoc) {
        ShareProperties shareProperties = new ShareProperties();
        // A null document is only logged, and a document with null params sets nothing; in both
        // cases the event keeps empty ShareProperties.
        if (documentNavDoc != null) {
            if (documentNavDoc.getAnalyticParams() != null) {
                // A missing "document_id" key leaves the id null, and a non-String value fails the
                // cast.
                shareProperties.setDocumentId((String) documentNavDoc.getAnalyticParams().get("document_id"));
            }
        } else {
            LogFacade.log("navDocument is NULL");
        }
        super.setProperty(shareProperties);
    }
}
