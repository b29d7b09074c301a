// Stand-in for the Datadog Android SDK v1 class com.datadog.android.DatadogEventListener, which no
// registry serves. The real listener times each HTTP call's phases for Datadog RUM; this stand-in's
// factory gives OkHttp's listener that records nothing.
package com.datadog.android;

import okhttp3.Call;
import okhttp3.EventListener;

public class DatadogEventListener extends EventListener {

    public static class Factory implements EventListener.Factory {
        @Override
        public EventListener create(Call call) {
            return EventListener.NONE;
        }
    }
}
