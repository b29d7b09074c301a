package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * The configuration of an image element: the image, its size in dp and corner radius, and the
 * title and subtitle shown over it with the overlay's color and opacity. A value left out is null,
 * and the presenter fills in its default.
 */
public class ImageElementConfig extends CardElementConfig {

    private static final long serialVersionUID = 1L;

    private String url;

    private Integer width;

    private Integer height;

    private Integer maxWidth;

    private Integer cornerRadius;

    private String title;

    private String titleColor;

    private Integer titleSize;

    private String titleStyle;

    private Integer titleMaxLines;

    private String subtitle;

    private String subtitleColor;

    private Integer subtitleSize;

    private String subtitleStyle;

    private String overlayColor;

    private Float overlayOpacity;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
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

    public Integer getTitleMaxLines() {
        return titleMaxLines;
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

    public String getOverlayColor() {
        return overlayColor;
    }

    public Float getOverlayOpacity() {
        return overlayOpacity;
    }
}
