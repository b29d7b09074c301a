package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/**
 * The configuration of a tag element: an optional title, the tags in the order shown, and whether
 * tapping a tag selects it. A value left out is null, and the presenter fills in its default.
 */
public class TagElementConfig extends CardElementConfig {

    private static final long serialVersionUID = 1L;

    private String title;

    private List<TagElementImpl> tagElements;

    private Boolean selectable;

    public String getTitle() {
        return title;
    }

    public List<TagElementImpl> getTagElements() {
        return tagElements;
    }

    public Boolean getSelectable() {
        return selectable;
    }
}
