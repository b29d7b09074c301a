package com.prirero.android.cardblock.elements.mediatext;

import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * The configuration of a media-text element: an image (its address, size in dp, corner radius,
 * shape and side), a title, a subtitle and a side title (each with colour, size in sp and style;
 * the side title with its side and the script its tap runs), and the kind of item shown ("person"
 * gets initials in place of a missing photo). A value left out is null, and the presenter fills in
 * its default.
 */
public class MediaTextElementConfig extends CardElementConfig {

    private static final long serialVersionUID = 1L;

    private String fpType;

    private String imageUrl;

    private Integer imageWidth;

    private Integer imageHeight;

    private Integer imageCornerRadius;

    private String imageShape;

    private String imagePosition;

    private String title;

    private String titleColor;

    private Integer titleSize;

    private String titleStyle;

    private Integer titleMaxNumOfLines;

    private String subtitle;

    private String subtitleColor;

    private Integer subtitleSize;

    private String subtitleStyle;

    private Integer subTitleMaxNumOfLines;

    private String sideTitle;

    private String sideTitleColor;

    private Integer sideTitleSize;

    private String sideTitleStyle;

    private String sideTitlePosition;

    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;

    public String getFpType() {
        return fpType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getImageShape() {
        return imageShape;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public String getSideTitlePosition() {
        return sideTitlePosition;
    }

    public MediaTextElementContract.MediaTextSideTitleAction getSideTitleAction() {
        return sideTitleAction;
    }
}
