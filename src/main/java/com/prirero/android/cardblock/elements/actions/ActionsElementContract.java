package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/**
 * The actions element's view, the presenter that pushes its configured actions to it, and one
 * action as the view shows and runs it.
 */
public interface ActionsElementContract {

    interface ActionElement {

        ActionElementType getActionType();

        String getActionLabelText();

        String getActionIconUrl();

        String getActionPath();

        JsonNode getActionParams();

        int getActionLabelColor();

        int getActionLabelFontSize();

        TextElementStyleType getActionLabelFontStyle();
    }

    interface ActionsElementView {

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);

        void setLeftActions(List<ActionElementImpl> leftActions);

        void setRightActions(List<ActionElementImpl> rightActions);

        void enableLeftActions();

        void disableLeftActions();

        void enableRightActions();

        void disableRightActions();
    }

    interface ActionsElementPresenter {

        void setup(ActionsElementConfig actionsElementConfig);
    }
}
