/*
 * Shows a horizontal bar whose filled part is a child view sized to the share of the min-to-max
 * range that the progress covers. Background, range and starting progress are read from XML
 * attributes in the constructor, which therefore needs a non-null attribute set. Until the view
 * has a width, setProgress only stores the value, and onDraw applies it once drawing happens.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.holcim19.R;

public class ProgressView extends RelativeLayout {
    private int maxProgress = 100;
    private int minProgress = 0;
    /**
     * -1 means no stored progress; onDraw applies any other value.
     */
    private int pendingProgress = -1;
    View progressFill;

    public ProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Color.parseColor("#1E88E5");
        // The fill starts at 1 by 1 pixel; setProgress and the posted runnable resize it later.
        this.progressFill = new View(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
        this.progressFill.setLayoutParams(layoutParams);
        this.progressFill.setBackgroundResource(R.drawable.background_progress);
        addView(this.progressFill);
        // A resource reference wins, then a literal integer color, then a fixed default color.
        int attributeResourceValue = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (attributeResourceValue != -1) {
            setBackgroundColor(getResources().getColor(attributeResourceValue));
        } else {
            int attributeIntValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (attributeIntValue != -1) {
                setBackgroundColor(attributeIntValue);
            } else {
                setBackgroundColor(Color.parseColor("#1E88E5"));
            }
        }
        this.minProgress = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        this.maxProgress = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        // Starting progress defaults to min, so a value is always stored for onDraw to apply.
        this.pendingProgress = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", this.minProgress);
        setMinimumHeight(CouchTyper.Companion.asInt(Float.valueOf(LogUtilsKt.dpToPx(3.0f))).intValue());
        final ProgressView progressView = this;
        // Deferred with post so the height is read after construction rather than while it is
        // still 0, letting the fill take the full height.
        post(new Runnable() {
            @Override
            public final void run() {
                ViewGroup.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView.progressFill.getLayoutParams();
                layoutParams.height = progressView.getHeight();
                progressView.progressFill.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = this.pendingProgress;
        if (i != -1) {
            setProgress(i);
        }
    }

    /**
     * Range changes take effect on the next setProgress call; nothing is redrawn here.
     */
    public void setMax(int i) {
        this.maxProgress = i;
    }

    public void setMin(int i) {
        this.minProgress = i;
    }

    public void setProgress(int i) {
        // Before the first layout the width is 0, so the value is kept for onDraw to apply
        // instead.
        if (getWidth() == 0) {
            this.pendingProgress = i;
            return;
        }
        int i2 = this.maxProgress;
        if (i > i2) {
            i = i2;
        }
        int i3 = this.minProgress;
        if (i < i3) {
            i = i3;
        }
        // Example: min 0, max 100, progress 25 and width 400 give 0.25 * 400 = 100 px. When max
        // equals min the ratio is 0/0, which is NaN, and the int cast turns it into 0.
        double d = ((double) (i - i3)) / ((double) (i2 - i3));
        double width = (double) getWidth();
        int i4 = (int) (d * width);
        ViewGroup.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressFill.getLayoutParams();
        layoutParams.width = i4;
        layoutParams.height = getHeight();
        this.progressFill.setLayoutParams(layoutParams);
        // Clearing the stored value stops onDraw from applying it again.
        this.pendingProgress = -1;
    }

    @Override
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
    }

    /**
     * The fill's background must be a LayerDrawable with a GradientDrawable layer under
     * R.id.shape_background; otherwise the casts fail.
     */
    public void setProgressColor(int i) {
        ((GradientDrawable) ((LayerDrawable) this.progressFill.getBackground()).findDrawableByLayerId(R.id.shape_background)).setColor(i);
    }
}
