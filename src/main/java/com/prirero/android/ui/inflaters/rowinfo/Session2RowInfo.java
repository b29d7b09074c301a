/*
 * Extends the session row with a second layout's fields: speaker, place, schedule text, tag
 * colors, registration, status and check mark.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo{
    private static final long serialVersionUID = -1204500760091969706L;

    public String speaker;
    public String location;
    public String room;
    public String description;
    public String date;
    public String time;
    public String category;
    /**
     * Boxed, so active can stay null as an unset state beside true and false.
     */
    public Boolean active;
    public String start;
    public String end;
    public String fullLineTitle;
    public String tag;
    public String registered;
    public String tagColor;
    public String tagFontColor;
    public String status;
    public String checkmark;
    /**
     * Null when the row does not say, so the theme's own value stays.
     */
    public Boolean endDateHidden;
}
