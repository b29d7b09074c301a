package com.prirero.android.models.block.common

import com.prirero.android.models.block.AdjustableSizeBlockInfo

class ToggleBlockInfo : AdjustableSizeBlockInfo<ToggleContent>() {
    override fun getBlockCreatorInner() = ToggleBlockCreator()
}
