package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The document of the blocks list screen ("blocks_list_nav"): its data source gives the blocks,
 * and these fields lay out the list (columns, padding, divider, parallax header, pull-to-refresh).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlocksListNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("portrait_column_count")
    protected int portraitColumnCount = 1;

    @JsonProperty("landscape_column_count")
    protected int landscapeColumnCount = 1;

    @JsonProperty("landscape_column_thin")
    protected boolean landscapeColumnThin;

    @JsonProperty("pull_to_refresh")
    protected boolean pullToRefreshEnabled = true;

    @JsonProperty("list_padding")
    protected ListPadding listPadding;

    @JsonProperty("list_divider")
    protected ListDivider listDivider;

    @JsonProperty("parallax_header")
    protected ParallaxHeader parallaxHeader;

    public int getPortraitColumnCount() {
        return Math.max(1, portraitColumnCount);
    }

    public int getLandscapeColumnCount() {
        return Math.max(1, landscapeColumnCount);
    }

    public boolean isLandscapeColumnThin() {
        return landscapeColumnThin;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    /**
     * Never null: a document without padding has none.
     */
    public ListPadding getListPadding() {
        if (listPadding == null)
            listPadding = new ListPadding();

        return listPadding;
    }

    public ListDivider getListDivider() {
        return listDivider;
    }

    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
    }

    /**
     * Padding around the list, in dp.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListPadding implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("horizontal")
        protected float horizontal;

        @JsonProperty("vertical")
        protected float vertical;

        public float getHorizontal() {
            return horizontal;
        }

        public float getVertical() {
            return vertical;
        }
    }

    /**
     * The space between rows: its type ("line" draws it in its colour) and its size in dp.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListDivider implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("type")
        protected String type;

        @JsonProperty("color")
        protected String color;

        @JsonProperty("size")
        protected float size;

        public String getType() {
            return type;
        }

        public String getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }

    /**
     * The image shown above the list, scrolling away with it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParallaxHeader implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("image_url")
        protected String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
