/*
 * Defines the default block type. Its embedded data always yields an empty action list, lazily
 * loaded data is typed as SingleActionBlockData, and its views come from DefaultCreator.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class DefaultBlockInfo : BlockInfo<DefaultBlockContent, List<Action>>() {

    override fun getEmbeddedBlockData(): BlockData<DefaultBlockContent, List<Action>> {
        return object : BlockData<DefaultBlockContent, List<Action>>() {
            override fun getActions(): List<Action> {
                return emptyList()
            }
        }
    }

    override fun getLazyDataType(): TypeReference<SingleActionBlockData<DefaultBlockContent>> {
        // The anonymous subclass keeps the full generic type available at runtime for Jackson.
        return object : TypeReference<SingleActionBlockData<DefaultBlockContent>>() {
        }
    }

    override fun getBlockCreatorInner(): BlockCreator<DefaultBlockContent, List<Action>, *> {
        return DefaultCreator()
    }
}
