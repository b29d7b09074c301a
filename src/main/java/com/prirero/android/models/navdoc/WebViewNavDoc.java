package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirero.android.models.DataSource;

import java.util.Map;

/**
 * The document of a web view screen, of a scan screen (a camera with a web view and a QR code
 * over it) and of a live stream: its data source names the page, the camera and the QR code, and
 * it carries the scripts the page runs as the screen appears and disappears.
 */
// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class WebViewNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("live_stream_id")
    protected String liveStreamId;

    @JsonProperty("page_params")
    protected Map<String, Object> pageParams;

    @JsonProperty("no_cache")
    protected boolean noCache;

    @JsonProperty("on_load_js")
    protected String onLoadJs;

    @JsonProperty("will_appear_js")
    protected String willAppearJs;

    @JsonProperty("did_appear_js")
    protected String didAppearJs;

    @JsonProperty("will_disappear_js")
    protected String willDisappearJs;

    @JsonProperty("did_disappear_js")
    protected String didDisappearJs;

    /**
     * The data source is read as a web view source, which also names the camera and QR code.
     */
    @JsonProperty("ds")
    @JsonDeserialize(as = WebViewDataSource.class)
    protected void setWebViewDataSource(WebViewDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public WebViewDataSource getDataSource() {
        return (WebViewDataSource) dataSource;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public Map<String, Object> getPageParams() {
        return pageParams;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public String getOnLoadJs() {
        return onLoadJs;
    }

    public String getWillAppearJs() {
        return willAppearJs;
    }

    public String getDidAppearJs() {
        return didAppearJs;
    }

    public String getWillDisappearJs() {
        return willDisappearJs;
    }

    public String getDidDisappearJs() {
        return didDisappearJs;
    }

    /**
     * A data source with the page a web view shows ("webview": its source, headers, height and
     * position), the camera settings of a scan screen and the QR code it shows.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WebViewDataSource extends DataSource {

        private static final long serialVersionUID = 1L;

        @JsonProperty("webview")
        public Map<String, Object> webview;

        @JsonProperty("camera")
        public Map<String, Object> camera;

        @JsonProperty("qrcode")
        public Map<String, Object> qrCode;

        public boolean hasWebview() {
            return webview != null;
        }

        public boolean hasQRCode() {
            return qrCode != null;
        }

        @JsonIgnore
        public String getWebviewSource() {
            return webviewString("source");
        }

        @JsonIgnore
        @SuppressWarnings("unchecked")
        public Map<String, Object> getWebviewHeaders() {
            Object headers = webview != null ? webview.get("headers") : null;
            return headers instanceof Map ? (Map<String, Object>) headers : null;
        }

        @JsonIgnore
        public String getWebviewHeight() {
            return webviewString("height");
        }

        @JsonIgnore
        public String getWebviewHeightPhone() {
            return webviewString("height_phone");
        }

        @JsonIgnore
        public String getWebviewPosition() {
            return webviewString("position");
        }

        private String webviewString(String key) {
            Object value = webview != null ? webview.get(key) : null;
            return value != null ? value.toString() : null;
        }
    }
}
