package com.prirero.android.models.block;

/**
 * Content of the block shown when a list has nothing in it: an image above the title.
 */
public class EmptyStateContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
