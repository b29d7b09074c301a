/*
 * Holds a target URL and its request headers in public fields, and makes sure the object mapper
 * factory is initialized whenever a loader is built; HttpException is an IOException subtype that
 * carries no extra state.
 */
package com.prirero.android.api;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.Map;

public class UrlLoader {

    public String url;

    public Map<String,String> headers;

    public UrlLoader(String url, Map<String,String> headers) {
        ObjectMapperFactory.init();
        this.url = url;
        this.headers = headers;
    }

    public static class HttpException extends IOException {

        private static final long serialVersionUID = -8862813792689834325L;
    }
}
