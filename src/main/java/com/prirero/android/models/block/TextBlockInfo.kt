package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class TextBlockInfo : BlockInfo<TextContent, List<Action>>() {

    override fun getLazyDataType(): TypeReference<SingleActionBlockData<TextContent>> {
        return object : TypeReference<SingleActionBlockData<TextContent>>() {
        }
    }

    override fun getBlockCreatorInner(): BlockCreator<TextContent, List<Action>, *> {
        return TextBlockCreator()
    }
}
