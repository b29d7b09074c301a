/*
 * Extends the session row with speaker, place, track, schedule and registration fields. Its tag
 * and track colors are kept as strings.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo {
	private static final long serialVersionUID = -7715658411919219621L;

    public String speaker;
    public String location;
    public String room;
    public String track;
    public String date;
    public String time;
    public String category;
    public String tag;
    public String tagColor;
    public String tagTitleColor;
    public String tagBorderColor;
    public String trackIndicatorColor;
    public String start;
    public String registered;
}
