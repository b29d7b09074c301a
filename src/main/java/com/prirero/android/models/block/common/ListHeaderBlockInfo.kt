package com.prirero.android.models.block.common

import com.prirero.android.models.block.AdjustableSizeBlockInfo

class ListHeaderBlockInfo : AdjustableSizeBlockInfo<ListHeaderContent>() {
    override fun getBlockCreatorInner() = ListHeaderBlockCreator()
}
