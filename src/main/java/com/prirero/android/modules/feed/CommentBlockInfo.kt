package com.prirero.android.modules.feed

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.modules.feed.data.CommentContent

class CommentBlockInfo : AdjustableSizeBlockInfo<CommentContent>() {
    override fun getBlockCreatorInner() = CommentBlockCreator()
}
