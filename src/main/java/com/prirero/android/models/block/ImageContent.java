package com.prirero.android.models.block;

/**
 * Content of an image block.
 */
public class ImageContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    private String imageUri;

    private String contentDescription;

    public String getImageUri() {
        return imageUri;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}
