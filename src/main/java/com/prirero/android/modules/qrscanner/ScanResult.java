/*
 * Holds the outcome of a QR-code scan, bound by Jackson from the JSON keys header, nav,
 * border_color, expand_nav and dismissable and read back through getters. The object is also
 * Java-serializable; the header field shows what that round trip drops.
 */
package com.prirero.android.modules.qrscanner;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The result of the QR-code scan.
 */
public class ScanResult implements Serializable {

    private static final long serialVersionUID = -8796397756323513620L;

    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has a null header,
     * while the other fields survive that round trip.
     */
    @JsonProperty("header")
    private transient CardBlockInfo headerCardBlock;

    @JsonProperty("nav")
    private HashMap<String, Object> nav;

    @JsonProperty("border_color")
    private String borderColor;

    /**
     * Both flags start true, so a payload that omits expand_nav or dismissable leaves them true;
     * only an explicit false turns them off.
     */
    @JsonProperty("expand_nav")
    private boolean expandNav = true;

    @JsonProperty("dismissable")
    private boolean dismissable = true;

    public CardBlockInfo getHeaderCardBlock() {
        return headerCardBlock;
    }

    public HashMap<String, Object> getNav() {
        return nav;
    }

    public boolean isExpandNav() {
        return expandNav;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "headerCardBlock=" + headerCardBlock +
                ", nav=" + nav +
                ", borderColor='" + borderColor + '\'' +
                ", expandNav=" + expandNav +
                ", dismissable=" + dismissable +
                '}';
    }

    public String getBorderColor() {
        return borderColor;
    }
}
