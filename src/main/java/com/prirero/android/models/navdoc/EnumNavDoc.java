/*
 * Describes a list-style navigation document with "el" rows, optional "header" rows and a
 * banner-layout flag that stays true unless the JSON sets it. Neither list getter returns null.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class EnumNavDoc extends NavDoc {

    private static final long serialVersionUID = -9000026931896084271L;

    @JsonProperty("el")
    protected List<SpotManRowNavDoc> elements;
    @JsonProperty("use_banner_layout")
    private boolean useBannerLayout = true;
    @JsonProperty("header")
    private List<RowNavDoc> header;

    /**
     * Wraps the stored list read-only, so callers can see its rows but cannot add or remove any.
     */
    public List<? extends RowNavDoc> getElements () {
        return elements == null ? Collections.<RowNavDoc>emptyList() : Collections.<RowNavDoc>unmodifiableList(elements);
    }

    /**
     * The new list is stored, so headers that callers add stay on this document.
     */
    public List<RowNavDoc> getHeaders () {
        if (header == null)
            header = new ArrayList<>();

        return header;
    }

    public boolean isBannerLayoutEnabled () {
        return useBannerLayout;
    }

}
