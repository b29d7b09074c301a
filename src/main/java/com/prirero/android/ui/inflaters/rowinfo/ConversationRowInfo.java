package com.prirero.android.ui.inflaters.rowinfo;

/**
 * All properties are made public instead of getters setters.
 */
public class ConversationRowInfo extends RowInfo {
    private static final long serialVersionUID = -5615889567293919111L;
    public String img;
    public String backgroundImage;
    public String name;
    public String position;
    public String preview;
    public String date;
    public long timestamp;
    public boolean unread;
    public boolean starred;
    public String badge;
    /**
     * A plain string here, unlike the ScaleMode enum in BaseRowInfo, since this class extends
     * RowInfo directly.
     */
    public String imageScaleMode;

    public String placeHolder;
}
