package com.prirero.android.models.block;

import java.io.Serializable;

/**
 * Content of a block as the server sends it. Every block has a title; the subclasses add the
 * fields of their block type.
 */
public class BlockContent implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String titleText;

    public String getTitleText() {
        return titleText;
    }
}
