package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/**
 * Maps a TagElementConfig onto view calls: a title and a list only when they have content, the
 * selectable flag (off when left out), and the margins with their defaults.
 */
public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {

    public static final int TAG_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int TAG_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int TAG_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int TAG_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private TagElementContract.TagElementView tagElementView;

    public TagElementPresenterImpl(TagElementContract.TagElementView tagElementView) {
        this.tagElementView = tagElementView;
    }

    @Override
    public void setup(TagElementConfig tagElementConfig) {
        if (tagElementConfig == null) {
            throw new RuntimeException("Block-Card: Tag configuration is NULL!");
        }
        String title = tagElementConfig.getTitle();
        if (title != null && !title.isEmpty()) {
            tagElementView.enableTitle();
            tagElementView.setTitle(title);
        } else {
            tagElementView.disableTitle();
        }
        List<TagElementImpl> tagElements = tagElementConfig.getTagElements();
        if (tagElements != null && !tagElements.isEmpty()) {
            tagElementView.enableList();
            tagElementView.setList(tagElements);
        } else {
            tagElementView.disableList();
        }
        if (Boolean.TRUE.equals(tagElementConfig.getSelectable())) {
            tagElementView.enableSelectable();
        } else {
            tagElementView.disableSelectable();
        }
        setTagMargin(tagElementConfig);
    }

    public void setTagMargin(TagElementConfig tagElementConfig) {
        // Null sides are filled in the config's own margin object, as the other elements do.
        CardElementMargin cardElementMargin = tagElementConfig.getCardElementMargin();
        if (cardElementMargin == null) {
            cardElementMargin = new CardElementMargin();
        }
        if (cardElementMargin.getLeftMargin() == null) {
            cardElementMargin.setLeftMargin(TAG_DEFAULT_LEFT_MARGIN_DP);
        }
        if (cardElementMargin.getTopMargin() == null) {
            cardElementMargin.setTopMargin(TAG_DEFAULT_TOP_MARGIN_DP);
        }
        if (cardElementMargin.getRightMargin() == null) {
            cardElementMargin.setRightMargin(TAG_DEFAULT_RIGHT_MARGIN_DP);
        }
        if (cardElementMargin.getBottomMargin() == null) {
            cardElementMargin.setBottomMargin(TAG_DEFAULT_BOTTOM_MARGIN_DP);
        }
        tagElementView.setMargin(cardElementMargin);
    }
}
