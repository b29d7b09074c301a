/*
 * Adds sponsor tier, order, position and a level label with int colors.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {
    public int tier;
    public int order;

    public String position;
    public String levelText;
    public int levelColor;
    public int textColor;
}
