package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.io.Serializable;
import java.util.List;

/**
 * The carousel element's view, the presenter that pushes its configured values to it, and the app
 * script a tap on its detail label runs.
 */
public interface CarouselElementContract {

    interface CarouselElementView {

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleColor(int titleColor);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType titleFontStyle);

        void enableDetail();

        void disableDetail();

        void setDetailLabel(String label);

        void setDetailLabelColor(int labelColor);

        void setDetailLabelFontSize(int fontSize);

        void setDetailLabelFontStyle(TextElementStyleType fontStyle);

        void enableDetailAction();

        void disableDetailAction();

        void setDetailAction(CarouselDetailAction detailAction);

        void enablePagerContainer();

        void disablePagerContainer();

        void setChilds(List<CardBlockInfo> childs);

        void setChildWeight(double childWeight);

        void setChildHeight(int childHeight);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface CarouselElementPresenter {

        void setup(CarouselElementConfig carouselElementConfig);
    }

    class CarouselDetailAction implements Serializable {

        private static final long serialVersionUID = 1L;

        private String actionPath;

        private JsonNode actionParams;

        public String getActionPath() {
            return actionPath;
        }

        public JsonNode getActionParams() {
            return actionParams;
        }
    }
}
