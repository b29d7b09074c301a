package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;

import java.util.List;

import util.Utils;

/**
 * The carousel's pages: one card block each. A page is set up and themed as the block list does,
 * once its data is there, and takes the card weight as its share of the pager's width.
 */
public class CarouselElementPagerAdapter extends PagerAdapter {

    private final List<CardBlockCreator> blockCreators;
    private double cardWeight;
    private int cardHeight;

    public CarouselElementPagerAdapter(List<CardBlockCreator> blockCreators) {
        this.blockCreators = blockCreators;
    }

    public void setCardWeight(double cardWeight) {
        this.cardWeight = cardWeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    @Override
    public int getCount() {
        return blockCreators.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardBlockCreator blockCreator = blockCreators.get(position);
        blockCreator.loadLazyBlockData(() -> blockCreator.setupBlockView().themeBlockView());
        View page = blockCreator.viewHolder.getBlockView();
        if (cardHeight > 0) {
            page.setMinimumHeight(Utils.dpToPx(cardHeight));
        }
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        return (float) cardWeight;
    }
}
