/*
 * Adds message fields to the base row: sender, text, unread count, status, and a label whose
 * colors are ints.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class MessageRowInfo extends BaseRowInfo {
    public String customAction;
    public String sender;
    public String date;
    public String text;
    public int index;
    public int unreadCount;
    public String body;
    public String time;
    public String status;
    public String label;
    public int labelColor;
    public int labelTextColor;
}
