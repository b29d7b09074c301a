package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/**
 * The configuration of an actions element: the actions shown at its left and at its right.
 */
public class ActionsElementConfig extends CardElementConfig {

    private static final long serialVersionUID = 1L;

    private List<ActionElementImpl> leftActions;

    private List<ActionElementImpl> rightActions;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }
}
