package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.NoDataPlaceholder;

/**
 * A row document whose list may be decorated: grouped in sections, indexed, or plain. It also
 * names what to show when the list is empty and when a search or filter matches nothing.
 */
// Read directly as this class (as the paginated list reads a web-view document), a document needs no navtype.
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class DecoratedNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("decoration")
    protected NavFragment.DecorationType decorationType;

    @JsonProperty("nothing_found")
    protected NoDataPlaceholder nothingFoundPlaceholder;

    @JsonProperty("nothing_match")
    protected NoDataPlaceholder nothingMatchPlaceholder;

    /**
     * Never null: a document without a decoration is plain.
     */
    public NavFragment.DecorationType getDecorationType() {
        if (decorationType == null)
            decorationType = NavFragment.DecorationType.PlainDecoration;

        return decorationType;
    }

    public void setDecorationType(NavFragment.DecorationType decorationType) {
        this.decorationType = decorationType;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }
}
