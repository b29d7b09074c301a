package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.MultipleActionBlockData;

/**
 * Block info of a card block ("block_card"), whose data holds the card's elements.
 */
public class CardBlockInfo extends BlockInfo<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions> {

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return (CardBlockData) super.getEmbeddedBlockData();
    }

    @Override
    public TypeReference<CardBlockData> getLazyDataType() {
        return new TypeReference<CardBlockData>() {
        };
    }

    @Override
    public BlockCreator<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions, ?> getBlockCreatorInner() {
        return new CardBlockCreator();
    }
}
