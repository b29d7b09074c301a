package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * The scanner screen (navtype "scanner_nav"): the user's own QR code and photo, which of the two
 * screens comes first, a result to show when the screen opens, and the app scripts run for a
 * scanned code and when the result sheet is dismissed.
 */
// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class ScannerNavDoc extends NavDoc {

    private static final long serialVersionUID = 4317285637203906553L;

    @JsonProperty("qr")
    private String qr;

    @JsonProperty("qr_image_url")
    private String qrImageUrl;

    @JsonProperty("qr_code_first")
    private boolean qrCodeFirst;

    @JsonProperty("initial_content_to_expand")
    private Map<String, Object> initialContentToExpand;

    @JsonProperty("actions")
    private ScannerActions actions;

    public String getQr() {
        return qr;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public boolean isQrCodeFirst() {
        return qrCodeFirst;
    }

    /**
     * A scan result (the same shape the scan action returns) to show in the result sheet at once,
     * or null.
     */
    public Map<String, Object> getInitialContentToExpand() {
        return initialContentToExpand;
    }

    /**
     * Never null: without actions in the JSON an empty set is kept on the object.
     */
    public ScannerActions getActions() {
        if (actions == null) {
            actions = new ScannerActions();
        }
        return actions;
    }

    public static class ScannerActions implements Serializable {

        private static final long serialVersionUID = -2716339617203388441L;

        @JsonProperty("scan")
        private AppScriptInfo scan;

        @JsonProperty("dismiss")
        private AppScriptInfo dismiss;

        /**
         * The app script run with the scanned code as its "data" parameter.
         */
        public AppScriptInfo getScan() {
            return scan;
        }

        /**
         * The app script run when the result sheet is dismissed, or null.
         */
        public AppScriptInfo getDismiss() {
            return dismiss;
        }
    }
}
