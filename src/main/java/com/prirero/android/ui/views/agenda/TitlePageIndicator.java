package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the title of the sessions pager's current page in the middle and its neighbours' titles at
 * the edges, over a footer line whose indicator style marks the current title.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public enum IndicatorStyle {
        None, Triangle, Underline
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float titlePadding;
    private float footerHeight;
    private IndicatorStyle indicatorStyle = IndicatorStyle.Underline;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        footerHeight = 2 * density;
        titlePadding = 5 * density;
        footerPaint.setColor(Color.BLACK);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setFooterColor(int color) {
        footerPaint.setColor(color);
        invalidate();
    }

    public void setFooterIndicatorStyle(IndicatorStyle style) {
        indicatorStyle = style;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTitlePadding(float padding) {
        titlePadding = padding;
        invalidate();
    }

    private CharSequence title(PagerAdapter adapter, int page) {
        CharSequence title = adapter.getPageTitle(page);
        return title == null ? "" : title;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = (int) (getPaddingTop() + getPaddingBottom() + metrics.descent - metrics.ascent
                + 2 * titlePadding + footerHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int width = getWidth();
        float baseline = getPaddingTop() + titlePadding - textPaint.getFontMetrics().ascent;
        textPaint.setColor(selectedColor);
        String current = title(adapter, currentPage).toString();
        canvas.drawText(current, width / 2f, baseline, textPaint);
        textPaint.setColor(textColor);
        if (currentPage > 0) {
            String previous = title(adapter, currentPage - 1).toString();
            canvas.drawText(previous, titlePadding + textPaint.measureText(previous) / 2f, baseline, textPaint);
        }
        if (currentPage < adapter.getCount() - 1) {
            String next = title(adapter, currentPage + 1).toString();
            canvas.drawText(next, width - titlePadding - textPaint.measureText(next) / 2f, baseline, textPaint);
        }
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(0, bottom - footerHeight / 2f, width, bottom, footerPaint);
        float half = textPaint.measureText(current) / 2f;
        if (indicatorStyle == IndicatorStyle.Underline) {
            canvas.drawRect(width / 2f - half, bottom - footerHeight, width / 2f + half, bottom, footerPaint);
        } else if (indicatorStyle == IndicatorStyle.Triangle) {
            Path triangle = new Path();
            triangle.moveTo(width / 2f, bottom - 3 * footerHeight);
            triangle.lineTo(width / 2f + 3 * footerHeight, bottom);
            triangle.lineTo(width / 2f - 3 * footerHeight, bottom);
            triangle.close();
            canvas.drawPath(triangle, footerPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
