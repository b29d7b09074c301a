package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, when asked to, takes the height of its tallest page instead of filling its
 * parent (a plain ViewPager ignores wrap_content).
 */
public class WrapContentHeightViewPager extends ViewPager {

    private boolean heightWrapContent;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public void enableHeightWrapContent() {
        heightWrapContent = true;
    }

    public void disableHeightWrapContent() {
        heightWrapContent = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightWrapContent) {
            // The pager's own pass gives each page its width (a part of the pager's, as the
            // adapter's page width says); the pages are measured again at that width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
