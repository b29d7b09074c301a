// Stand-in for the Datadog Android SDK v1 class com.datadog.android.rum.RumMonitor, which no
// registry serves. The real monitor sends RUM events to Datadog; this stand-in writes the reported
// errors to the Android log and sends nothing.
package com.datadog.android.rum;

import android.util.Log;

import java.util.Map;

public class RumMonitor {
    public void addError(String message, RumErrorSource source, Throwable throwable, Map<String, Object> attributes) {
        Log.e("RUM", source + ": " + message + " " + attributes, throwable);
    }
}
