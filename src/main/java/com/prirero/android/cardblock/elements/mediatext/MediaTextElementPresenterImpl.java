package com.prirero.android.cardblock.elements.mediatext;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

/**
 * Maps a MediaTextElementConfig onto view calls: the image (with its size, corner, side and shape)
 * when it has an address or stands for a person, and the title, subtitle and side title when they
 * have text, each with its defaults; the side title's action when it names a script.
 */
public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {

    public static final String MEDIA_TEXT_COLOR_DEFAULT = "#808080";
    public static final int MEDIA_TEXT_TITLE_DEFAULT_FONT_SIZE_SP = 18;
    public static final int MEDIA_TEXT_SUBTITLE_DEFAULT_FONT_SIZE_SP = 16;
    public static final int MEDIA_TEXT_SIDE_TITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType MEDIA_TEXT_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final TextElementStyleType MEDIA_TEXT_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final TextElementStyleType MEDIA_TEXT_SIDE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final int MEDIA_TEXT_IMAGE_DEFAULT_SIZE_DP = 48;
    public static final int MEDIA_TEXT_DEFAULT_MARGIN_DP = 8;

    private final MediaTextElementContract.MediaTextView mediaTextView;
    private final ThemeHelper themeHelper = ThemeHelper.getInstance();

    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        this.mediaTextView = mediaTextView;
    }

    @Override
    public void setup(MediaTextElementConfig config) {
        if (config == null) {
            throw new RuntimeException("Block-Card: Media text configuration is NULL!");
        }
        setupImage(config);
        setupTitle(config);
        setupSubtitle(config);
        setupSideTitle(config);
        setMediaTextMargin(config);
    }

    public void setupImage(MediaTextElementConfig config) {
        String imageUrl = config.getImageUrl();
        if ((imageUrl == null || imageUrl.isEmpty()) && !"person".equals(config.getFpType())) {
            mediaTextView.disableImage();
            return;
        }
        mediaTextView.enableImage();
        mediaTextView.setImageSrc(imageUrl != null ? imageUrl : "");
        mediaTextView.setImageWidth(positiveOr(config.getImageWidth(), MEDIA_TEXT_IMAGE_DEFAULT_SIZE_DP));
        mediaTextView.setImageHeight(positiveOr(config.getImageHeight(), MEDIA_TEXT_IMAGE_DEFAULT_SIZE_DP));
        mediaTextView.setImageCornerRadius(positiveOr(config.getImageCornerRadius(), 0));
        CardElementPosition position = CardElementPosition.fromString(config.getImagePosition());
        mediaTextView.setImagePosition(position != null ? position : CardElementPosition.LEFT);
        mediaTextView.setImageShape(CardElementShape.fromString(config.getImageShape()));
    }

    public void setupTitle(MediaTextElementConfig config) {
        String title = config.getTitle();
        if (title == null || title.isEmpty()) {
            mediaTextView.disableTitle();
            return;
        }
        mediaTextView.enableTitle();
        mediaTextView.setTitle(title);
        mediaTextView.setTitleColor(color(config.getTitleColor()));
        mediaTextView.setTitleFontSize(positiveOr(config.getTitleSize(), MEDIA_TEXT_TITLE_DEFAULT_FONT_SIZE_SP));
        mediaTextView.setTitleFontStyle(style(config.getTitleStyle(), MEDIA_TEXT_TITLE_DEFAULT_FONT_STYLE));
        mediaTextView.setTitleMaxNumOfLines(positiveOr(config.getTitleMaxNumOfLines(), 0));
    }

    public void setupSubtitle(MediaTextElementConfig config) {
        String subtitle = config.getSubtitle();
        if (subtitle == null || subtitle.isEmpty()) {
            mediaTextView.disableSubtitle();
            return;
        }
        mediaTextView.enableSubtitle();
        mediaTextView.setSubTitle(subtitle);
        mediaTextView.setSubTitleColor(color(config.getSubtitleColor()));
        mediaTextView.setSubTitleFontSize(positiveOr(config.getSubtitleSize(), MEDIA_TEXT_SUBTITLE_DEFAULT_FONT_SIZE_SP));
        mediaTextView.setSubTitleFontStyle(style(config.getSubtitleStyle(), MEDIA_TEXT_SUBTITLE_DEFAULT_FONT_STYLE));
        mediaTextView.setSubTitleMaxNumOfLines(positiveOr(config.getSubTitleMaxNumOfLines(), 0));
    }

    public void setupSideTitle(MediaTextElementConfig config) {
        String sideTitle = config.getSideTitle();
        if (sideTitle == null || sideTitle.isEmpty()) {
            mediaTextView.disableSideTitle();
            mediaTextView.disableSideTitleAction();
            return;
        }
        mediaTextView.enableSideTitle();
        mediaTextView.setSideTitle(sideTitle);
        mediaTextView.setSideTitleColor(color(config.getSideTitleColor()));
        mediaTextView.setSideTitleFontSize(positiveOr(config.getSideTitleSize(), MEDIA_TEXT_SIDE_TITLE_DEFAULT_FONT_SIZE_SP));
        mediaTextView.setSideTitleFontStyle(style(config.getSideTitleStyle(), MEDIA_TEXT_SIDE_TITLE_DEFAULT_FONT_STYLE));
        CardElementPosition position = CardElementPosition.fromString(config.getSideTitlePosition());
        mediaTextView.setSideTitlePosition(position != null ? position : CardElementPosition.RIGHT);
        MediaTextElementContract.MediaTextSideTitleAction action = config.getSideTitleAction();
        if (action != null && action.getActionPath() != null && !action.getActionPath().isEmpty()) {
            mediaTextView.enableSideTitleAction();
            mediaTextView.setSideTitleAction(action);
        } else {
            mediaTextView.disableSideTitleAction();
        }
    }

    public void setMediaTextMargin(MediaTextElementConfig config) {
        CardElementMargin margin = config.getCardElementMargin();
        if (margin == null) {
            margin = new CardElementMargin();
        }
        if (margin.getLeftMargin() == null) {
            margin.setLeftMargin(MEDIA_TEXT_DEFAULT_MARGIN_DP);
        }
        if (margin.getTopMargin() == null) {
            margin.setTopMargin(MEDIA_TEXT_DEFAULT_MARGIN_DP);
        }
        if (margin.getRightMargin() == null) {
            margin.setRightMargin(MEDIA_TEXT_DEFAULT_MARGIN_DP);
        }
        if (margin.getBottomMargin() == null) {
            margin.setBottomMargin(MEDIA_TEXT_DEFAULT_MARGIN_DP);
        }
        mediaTextView.setMargin(margin);
    }

    private int color(String hex) {
        return themeHelper.parseColorOrDefault(hex, Color.parseColor(MEDIA_TEXT_COLOR_DEFAULT));
    }

    private static TextElementStyleType style(String style, TextElementStyleType defaultStyle) {
        return style != null ? TextElementStyleType.fromString(style) : defaultStyle;
    }

    private static int positiveOr(Integer value, int defaultValue) {
        return value != null && value > 0 ? value : defaultValue;
    }
}
