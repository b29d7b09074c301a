package com.prirero.android.modules.feed.data;

import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a feed block: besides its own text it holds the replies shown under it, which the
 * block's notifications insert and remove.
 */
public class BaseFeedContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    private List<InlineBlockInfo> inlineBlocks = new ArrayList<>();

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }
}
