package com.prirero.android.models.block;

/**
 * Content of a text block: title, subtitle and body, with an image beside the title and one on each side.
 */
public class TextContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    private String subtitleText;

    private String bodyText;

    private String titleImageUri;

    private String leftImageUri;

    private String rightImageUri;

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
