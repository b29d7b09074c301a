package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/**
 * The image element's view and the presenter that pushes its configured values to it.
 */
public interface ImageElementContract {

    interface ImageElementView {

        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageMaxWidth(int imageMaxWidth);

        void setImageCornerRadius(int imageCornerRadius);

        void setOverlayTitle(String overlayTitle);

        void setOverlayTitleFontSize(int titleFontSize);

        void setOverlayTitleFontStyle(TextElementStyleType fontStyle);

        void setOverlayTitleFontColor(int fontColor);

        void setOverlayTitleMaxNumOfLines(int maxNumOfLines);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String overlaySubtitle);

        void setOverlaySubtitleFontSize(int subtitleFontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle);

        void setOverlaySubtitleFontColor(int fontColor);

        void setOverlayColorAndOpacity(int colorAndOpacity);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface ImageElementPresenter {

        void setup(ImageElementConfig imageElementConfig);
    }
}
