package com.prirero.android.cardblock.data;

import com.prirero.android.models.block.BlockContent;

/**
 * Content of a card block. The card shows its elements, not a content of its own, so it adds
 * nothing to the block title.
 */
public class CardBlockContent extends BlockContent {

    private static final long serialVersionUID = 1L;
}
