// Stand-in for the Datadog Android SDK v1 class com.datadog.android.rum.RumInterceptor, which no
// registry serves. The real interceptor reports each HTTP call as a RUM resource to Datadog; this
// stand-in reports nothing and hands the request on unchanged.
package com.datadog.android.rum;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RumInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
