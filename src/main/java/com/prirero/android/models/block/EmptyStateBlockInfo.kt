package com.prirero.android.models.block

class EmptyStateBlockInfo : AdjustableSizeBlockInfo<EmptyStateContent>() {
    override fun getBlockCreatorInner() = EmptyStateBlockCreator()
}
