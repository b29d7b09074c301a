package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import java.util.List;

/**
 * Maps a CarouselElementConfig onto view calls: the title and the detail label only when they have
 * text, the detail action only when it names a script, the pager only when there are cards, and
 * the cards' weight, height and margins with their defaults.
 */
public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {

    public static final String CAROUSEL_TITLE_COLOR_DEFAULT = "#000000";
    public static final int CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final TextElementStyleType CAROUSEL_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final String CAROUSEL_DETAIL_COLOR_DEFAULT = "#808080";
    public static final int CAROUSEL_DETAIL_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType CAROUSEL_DETAIL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final double CAROUSEL_CARD_WEIGHT_DEFAULT = 0.5;
    public static final int CAROUSEL_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CAROUSEL_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CAROUSEL_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CAROUSEL_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private final CarouselElementContract.CarouselElementView carouselElementView;

    public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselElementView) {
        this.carouselElementView = carouselElementView;
    }

    @Override
    public void setup(CarouselElementConfig config) {
        if (config == null) {
            throw new RuntimeException("Block-Card: Carousel configuration is NULL!");
        }
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        String title = config.getTitle();
        if (title != null && !title.isEmpty()) {
            carouselElementView.enableTitle();
            carouselElementView.setTitle(title);
            carouselElementView.setTitleColor(themeHelper.parseColorOrDefault(config.getTitleColor(),
                    Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT)));
            carouselElementView.setTitleFontSize(positiveOr(config.getTitleSize(), CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP));
            carouselElementView.setTitleFontStyle(config.getTitleStyle() != null
                    ? TextElementStyleType.fromString(config.getTitleStyle()) : CAROUSEL_TITLE_DEFAULT_FONT_STYLE);
        } else {
            carouselElementView.disableTitle();
        }
        String detailLabel = config.getDetailLabel();
        if (detailLabel != null && !detailLabel.isEmpty()) {
            carouselElementView.enableDetail();
            carouselElementView.setDetailLabel(detailLabel);
            carouselElementView.setDetailLabelColor(themeHelper.parseColorOrDefault(config.getDetailLabelColor(),
                    Color.parseColor(CAROUSEL_DETAIL_COLOR_DEFAULT)));
            carouselElementView.setDetailLabelFontSize(positiveOr(config.getDetailLabelSize(), CAROUSEL_DETAIL_DEFAULT_FONT_SIZE_SP));
            carouselElementView.setDetailLabelFontStyle(config.getDetailLabelStyle() != null
                    ? TextElementStyleType.fromString(config.getDetailLabelStyle()) : CAROUSEL_DETAIL_DEFAULT_FONT_STYLE);
        } else {
            carouselElementView.disableDetail();
        }
        CarouselElementContract.CarouselDetailAction detailAction = config.getDetailAction();
        if (detailAction != null && detailAction.getActionPath() != null && !detailAction.getActionPath().isEmpty()) {
            carouselElementView.enableDetailAction();
            carouselElementView.setDetailAction(detailAction);
        } else {
            carouselElementView.disableDetailAction();
        }
        List<CardBlockInfo> cards = config.getCardBlockInfos();
        if (cards != null && !cards.isEmpty()) {
            carouselElementView.enablePagerContainer();
            carouselElementView.setChilds(cards);
        } else {
            carouselElementView.disablePagerContainer();
        }
        Double cardWeight = config.getCardWeight();
        carouselElementView.setChildWeight(cardWeight != null && cardWeight > 0 ? cardWeight : CAROUSEL_CARD_WEIGHT_DEFAULT);
        // Zero (the default) makes the pager wrap its cards' height.
        carouselElementView.setChildHeight(positiveOr(config.getCardHeight(), 0));
        setCarouselMargin(config);
    }

    private static int positiveOr(Integer value, int defaultValue) {
        return value != null && value > 0 ? value : defaultValue;
    }

    public void setCarouselMargin(CarouselElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();
        if (cardElementMargin == null) {
            cardElementMargin = new CardElementMargin();
        }
        if (cardElementMargin.getLeftMargin() == null) {
            cardElementMargin.setLeftMargin(CAROUSEL_DEFAULT_LEFT_MARGIN_DP);
        }
        if (cardElementMargin.getTopMargin() == null) {
            cardElementMargin.setTopMargin(CAROUSEL_DEFAULT_TOP_MARGIN_DP);
        }
        if (cardElementMargin.getRightMargin() == null) {
            cardElementMargin.setRightMargin(CAROUSEL_DEFAULT_RIGHT_MARGIN_DP);
        }
        if (cardElementMargin.getBottomMargin() == null) {
            cardElementMargin.setBottomMargin(CAROUSEL_DEFAULT_BOTTOM_MARGIN_DP);
        }
        carouselElementView.setMargin(cardElementMargin);
    }
}
