// Stand-in for the Datadog Android SDK v1 class com.datadog.android.tracing.TracingInterceptor,
// which no registry serves. The real interceptor adds trace headers and sends spans to Datadog;
// this stand-in traces nothing and hands the request on unchanged.
package com.datadog.android.tracing;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TracingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
