package com.prirero.android.modules.feed

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.modules.feed.data.InlineContent

class InlineBlockInfo : AdjustableSizeBlockInfo<InlineContent>() {
    override fun getBlockCreatorInner() = InlineBlockCreator()
}
