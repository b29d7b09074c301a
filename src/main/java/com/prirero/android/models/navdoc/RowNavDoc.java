package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The document of a single row, as in a menu: its navtype is its row type ("txtrow_nav", ...), and
 * its nav events run when the row is tapped.
 */
// Its navtype is a row type, not a NavDoc subtype: read directly as this class.
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    /**
     * The row's height in dp; 0 leaves the layout's own height.
     */
    @JsonProperty("row_height")
    protected int rowHeight;

    public int getRowHeight() {
        return rowHeight;
    }
}
