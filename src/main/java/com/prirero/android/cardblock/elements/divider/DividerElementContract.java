package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElementMargin;

/**
 * The divider element's view and the presenter that pushes its configured values to it.
 */
public interface DividerElementContract {

    interface DividerElementView {

        void setThickness(int thickness);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    interface DividerPresenter {

        void setup(DividerElementConfig dividerElementConfig);
    }
}
