package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;

import java.util.Map;

import inflaters.BaseRowInflater;
import o.RowInfoCalculator;

/**
 * A nav document that is shown as rows. Its rows have one render type, named by "row_type" (or,
 * without one, by the document's own navtype, as for a row document). The type gives the layout,
 * the inflater that binds a row and the calculator that turns a data row into a row info.
 */
public class RenderableNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("row_type")
    protected String rowType;

    @JsonProperty("row_theme")
    protected JsonNode rowThemeOverride;

    /**
     * Render infos by key, for documents whose rows are rendered in more than one way.
     */
    @JsonProperty("render_infos")
    protected Map<String, RenderInfo> renderInfos;

    @JsonIgnore
    private transient BaseRowInflater<?, ?> inflater;

    /**
     * The render type of this document's rows.
     */
    @JsonIgnore
    public RowRenderType getRowRenderType() {
        return RowRenderType.fromString(rowType != null ? rowType : navtype);
    }

    /**
     * The render type of a row of the given local type (such as a row's "agenda_type"). Rows of a
     * plain document all have the document's type.
     */
    public RowRenderType getRowRenderType(String localRowType) {
        return getRowRenderType();
    }

    /**
     * The row theme set on this document, or null.
     */
    public JsonNode getRowThemeOverride() {
        return rowThemeOverride;
    }

    /**
     * The row theme of session rows of the given type: a document holds one row theme, which all
     * its session types share.
     */
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        return getRowThemeOverride();
    }

    /**
     * The render info stored under the key, or the document's own one when there is none.
     */
    public RenderInfo getRenderInfo(String key) {
        RenderInfo info = renderInfos != null ? renderInfos.get(key) : null;
        return info != null ? info : getRenderInfo();
    }

    /**
     * The inflater of this document's rows, made on first use.
     */
    @JsonIgnore
    public BaseRowInflater<?, ?> getInflater() {
        if (inflater == null)
            inflater = getRowRenderType().getInflater(this);

        return inflater;
    }

    /**
     * A new calculator for this document's rows, or null when their type has none.
     */
    @JsonIgnore
    public RowInfoCalculator getRowInfoCalculator() {
        return getRowRenderType().getRowInfoCalculator(this);
    }
}
