package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.io.Serializable;

/**
 * The media-text element's view (an image beside a title, a subtitle and a side title), the
 * presenter that pushes its configured values to it, and the app script a tap on its side title
 * runs.
 */
public interface MediaTextElementContract {

    interface MediaTextView {

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin cardElementMargin);

        void enableImage();

        void disableImage();

        void setImageSrc(String src);

        void setImagePosition(CardElementPosition position);

        void setImageShape(CardElementShape shape);

        void setImageWidth(int width);

        void setImageHeight(int height);

        void setImageCornerRadius(int radius);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleColor(int color);

        void setTitleFontSize(int size);

        void setTitleFontStyle(TextElementStyleType styleType);

        void setTitleMaxNumOfLines(int numOfLines);

        void enableSideTitle();

        void disableSideTitle();

        void setSideTitle(String sideTitle);

        void setSideTitleColor(int color);

        void setSideTitleFontSize(int sizeInSp);

        void setSideTitleFontStyle(TextElementStyleType styleType);

        void setSideTitlePosition(CardElementPosition position);

        void enableSideTitleAction();

        void disableSideTitleAction();

        void setSideTitleAction(MediaTextSideTitleAction action);

        void enableSubtitle();

        void disableSubtitle();

        void setSubTitle(String subTitle);

        void setSubTitleColor(int color);

        void setSubTitleFontSize(int sizeInSp);

        void setSubTitleFontStyle(TextElementStyleType styleType);

        void setSubTitleMaxNumOfLines(int numOfLines);
    }

    interface MediaTextPresenter {

        void setup(MediaTextElementConfig mediaTextElementConfig);
    }

    class MediaTextSideTitleAction implements Serializable {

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
