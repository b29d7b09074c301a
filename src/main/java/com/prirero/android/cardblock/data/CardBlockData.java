package com.prirero.android.cardblock.data;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.util.List;

/**
 * The data of a card block: the elements shown in the card, in order, the card's theme and the
 * action run by a tap on the card.
 */
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {

    private static final long serialVersionUID = 1L;

    private List<CardElementImpl> elements;

    private CardBlockTheme cardBlockTheme;

    private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }
}
