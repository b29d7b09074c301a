package com.prirero.android.modules.feed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.ConfigBlockData
import com.prirero.android.models.block.DefaultBlockContent

/**
 * The configuration block of a block list: its navigation bar actions, data source and whether
 * the list is searchable. It holds settings and shows nothing.
 */
class ConfigBlockInfo : BlockInfo<DefaultBlockContent, List<NavigationBarAction>>() {

    override fun getEmbeddedBlockData(): ConfigBlockData<DefaultBlockContent>? {
        return super.getEmbeddedBlockData() as ConfigBlockData<DefaultBlockContent>?
    }

    override fun getLazyDataType(): TypeReference<ConfigBlockData<DefaultBlockContent>> {
        return object : TypeReference<ConfigBlockData<DefaultBlockContent>>() {
        }
    }

    override fun getBlockCreatorInner(): BlockCreator<DefaultBlockContent, List<NavigationBarAction>, *> {
        return object : BlockCreator<DefaultBlockContent, List<NavigationBarAction>, BlockCreator.BlockViewHolder>() {
            override fun setupBlockView(): BlockCreator<DefaultBlockContent, List<NavigationBarAction>, BlockViewHolder> {
                return this
            }

            override fun setupActions(): BlockCreator<DefaultBlockContent, List<NavigationBarAction>, BlockViewHolder> {
                return this
            }
        }
    }
}
