package com.prirero.android.cardblock.elements.carousel;

import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/**
 * The configuration of a carousel element: an optional title and detail label (with the script its
 * tap runs) above the card blocks it pages through, each card's share of the width and its height
 * in dp. A value left out is null, and the presenter fills in its default.
 */
public class CarouselElementConfig extends CardElementConfig {

    private static final long serialVersionUID = 1L;

    private String title;

    private String titleColor;

    private Integer titleSize;

    private String titleStyle;

    private String detailLabel;

    private String detailLabelColor;

    private Integer detailLabelSize;

    private String detailLabelStyle;

    private CarouselElementContract.CarouselDetailAction detailAction;

    private List<CardBlockInfo> cardBlockInfos;

    private Double cardWeight;

    private Integer cardHeight;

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

    public String getDetailLabel() {
        return detailLabel;
    }

    public String getDetailLabelColor() {
        return detailLabelColor;
    }

    public Integer getDetailLabelSize() {
        return detailLabelSize;
    }

    public String getDetailLabelStyle() {
        return detailLabelStyle;
    }

    public CarouselElementContract.CarouselDetailAction getDetailAction() {
        return detailAction;
    }

    public List<CardBlockInfo> getCardBlockInfos() {
        return cardBlockInfos;
    }

    public Double getCardWeight() {
        return cardWeight;
    }

    public Integer getCardHeight() {
        return cardHeight;
    }
}
