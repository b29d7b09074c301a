package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.Map;

/**
 * Where a document or block gets its data: given inline (Enum), from a node API URL (URL), from
 * an app script (JavaScript, run locally when possible) or from a remote data source (Remote).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSource implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Type {
        @JsonProperty("enum")
        Enum,
        @JsonProperty("url")
        URL,
        @JsonProperty("js")
        JavaScript,
        @JsonProperty("remote")
        Remote
    }

    @JsonProperty("type")
    protected Type sourceType;

    @JsonProperty("url")
    protected String sourceUrl;

    @JsonProperty("method")
    protected String method;

    @JsonProperty("headers")
    protected Map<String, String> sourceHeaders;

    @JsonProperty("params")
    protected Map<String, Object> params;

    @JsonProperty("js_path")
    protected String jsPath;

    @JsonProperty("source")
    protected Object source;

    @JsonProperty("render_response")
    protected boolean renderResponse = true;

    @JsonProperty("reload_on")
    protected Map<String, Object> reloadOn;

    public Type getSourceType() {
        return sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getSourceHeaders() {
        return sourceHeaders;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getJsPath() {
        return jsPath;
    }

    /**
     * The data given inline in the document, read as it stands.
     */
    public Object getSource() {
        return source;
    }

    /**
     * Whether templates filled from this source's response are rendered once more.
     */
    public boolean shouldRenderResponse() {
        return renderResponse;
    }

    /**
     * What makes the data of this source reload (doc ids, fp types, notifications), from its
     * "reload_on"; a new object on each call.
     */
    @JsonIgnore
    public ReloadTriggers getReloadTriggers() {
        return new ReloadTriggers(reloadOn);
    }
}
