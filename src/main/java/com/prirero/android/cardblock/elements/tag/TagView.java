package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import util.Utils;

/**
 * One tag of a tag element: its label in a rounded pill whose fill and outline colours the
 * element sets for the selected and unselected states.
 */
public class TagView extends AppCompatTextView {

    private static final int STROKE_WIDTH_DP = 1;
    private static final int CORNER_RADIUS_DP = 16;
    private static final int HORIZONTAL_PADDING_DP = 12;
    private static final int VERTICAL_PADDING_DP = 6;
    private static final int SPACING_DP = 8;

    private final GradientDrawable background = new GradientDrawable();

    public TagView(Context context) {
        super(context);
        background.setCornerRadius(Utils.dpToPx(CORNER_RADIUS_DP));
        setBackground(background);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding(Utils.dpToPx(HORIZONTAL_PADDING_DP), Utils.dpToPx(VERTICAL_PADDING_DP),
                Utils.dpToPx(HORIZONTAL_PADDING_DP), Utils.dpToPx(VERTICAL_PADDING_DP));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, Utils.dpToPx(SPACING_DP), 0);
        setLayoutParams(params);
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setTagStrokeColor(int color) {
        background.setStroke(Utils.dpToPx(STROKE_WIDTH_DP), color);
    }
}
