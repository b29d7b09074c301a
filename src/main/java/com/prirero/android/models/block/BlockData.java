package com.prirero.android.models.block;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

/**
 * The data of a block: its content, its actions and the theme directives that override the
 * navigation's theme for this block. It comes embedded in the block info or from the block's
 * data source.
 */
public abstract class BlockData<C extends BlockContent, A> implements Serializable {

    private static final long serialVersionUID = 1L;

    protected C content;

    protected JsonNode blockTheme;

    public C getContent() {
        return content;
    }

    public JsonNode getBlockTheme() {
        return blockTheme;
    }

    public abstract A getActions();
}
