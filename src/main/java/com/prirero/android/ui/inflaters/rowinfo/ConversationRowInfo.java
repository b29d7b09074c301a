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

    // A message of the conversation screen, as ConversationAdapter shows it.
    public String messageId;
    public String conversationId;
    public String senderPid;
    public String body;
    public String time;
    public String readStatus;
    /** Set on a day separator row only. */
    public String dateLabel;
    /** Set on a system notice row only. */
    public String systemText;
    /** callstart, callstop, calljoin or callpart on a video call row. */
    public String callType;
    /** True on the latest call start, the one a user may join. */
    public boolean canJoin;
    /** True while an outgoing message is on its way. */
    public boolean isSending;
}
