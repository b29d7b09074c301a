package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The document of a PDF document screen ("document_nav"); its data source gives the file.
 */
// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class DocumentNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
