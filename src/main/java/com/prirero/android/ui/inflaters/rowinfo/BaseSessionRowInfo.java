package com.prirero.android.ui.inflaters.rowinfo;

public class BaseSessionRowInfo extends BaseRowInfo{
    private static final long serialVersionUID = -2293825547664004228L;

    public String customAction;
    /**
     * Primitive, so it reads as false when never set.
     */
    public boolean read;
    /**
     * The row's page key, rendered from the document's pagination key template.
     */
    public String rowKey;
    /**
     * Whether a master session shows its slots; set only for master sessions.
     */
    public Boolean expanded;
}
