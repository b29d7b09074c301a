package com.prirero.android.models.block.common

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockContent

class SeparatorBlockInfo : AdjustableSizeBlockInfo<BlockContent>() {
    override fun getBlockCreatorInner() = SeparatorBlockCreator()
}
