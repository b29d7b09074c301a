package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

import java.util.List;

/**
 * The tag element's tags, its view, and the presenter that pushes its configured values to it.
 */
public interface TagElementContract {

    interface TagElement {

        String getLabel();

        boolean isSelected();

        void selected(boolean selected);

        String getBackgroundColor();

        String getTextSelectedColor();

        String getTextDefaultColor();

        ActionElementImpl getAction();
    }

    interface TagElementView {

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void enableList();

        void disableList();

        void setList(List<TagElementImpl> tagElements);

        void enableSelectable();

        void disableSelectable();

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface TagElementPresenter {

        void setup(TagElementConfig tagElementConfig);
    }
}
