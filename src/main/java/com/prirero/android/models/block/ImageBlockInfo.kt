package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ImageBlockInfo : BlockInfo<ImageContent, List<Action>>() {

    override fun getLazyDataType(): TypeReference<SingleActionBlockData<ImageContent>> {
        return object : TypeReference<SingleActionBlockData<ImageContent>>() {
        }
    }

    override fun getBlockCreatorInner(): BlockCreator<ImageContent, List<Action>, *> {
        return ImageBlockCreator()
    }
}
