package com.prirero.android.models.navdoc;

/**
 * A searchable row document whose rows are searched by the server when the user searches, rather
 * than filtered on the device.
 */
public class SearchOnDemandNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = 1L;
}
