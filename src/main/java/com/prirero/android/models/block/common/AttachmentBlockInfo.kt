package com.prirero.android.models.block.common

import com.prirero.android.models.block.AdjustableSizeBlockInfo

class AttachmentBlockInfo : AdjustableSizeBlockInfo<AttachmentContent>() {
    override fun getBlockCreatorInner() = AttachmentBlockCreator()
}
