package com.prirero.android.cardblock.elements;

import java.io.Serializable;

/**
 * The configuration of a card element; every kind of element has its own subclass. All of them
 * carry the element's margins.
 */
public class CardElementConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private CardElementMargin cardElementMargin;

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
