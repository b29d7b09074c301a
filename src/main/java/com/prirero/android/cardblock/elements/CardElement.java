package com.prirero.android.cardblock.elements;

import android.view.View;

/**
 * One element of a card block: set up against the card's item view, then its view is added to the
 * card's layout.
 */
public interface CardElement {

    void setupView(View parent);

    View getView();
}
