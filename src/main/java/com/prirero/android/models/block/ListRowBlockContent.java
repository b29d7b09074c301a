package com.prirero.android.models.block;

/**
 * Content of a list row block: a subtitle under the title and an image on the right.
 */
public class ListRowBlockContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    private String subtitleText;

    private String rightImageUri;

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
