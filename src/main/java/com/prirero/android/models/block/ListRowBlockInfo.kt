package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListRowBlockInfo : BlockInfo<ListRowBlockContent, List<Action>>() {

    override fun getLazyDataType(): TypeReference<SingleActionBlockData<ListRowBlockContent>> {
        return object : TypeReference<SingleActionBlockData<ListRowBlockContent>>() {
        }
    }

    override fun getBlockCreatorInner(): BlockCreator<ListRowBlockContent, List<Action>, *> {
        return ListRowBlockCreator()
    }
}
