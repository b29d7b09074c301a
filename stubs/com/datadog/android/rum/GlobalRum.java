// Stand-in for the Datadog Android SDK v1 class com.datadog.android.rum.GlobalRum, which no registry
// serves. The real class holds the registered RUM monitor that sends events to Datadog; this
// stand-in always hands out one monitor that writes the reported errors to the Android log.
package com.datadog.android.rum;

public final class GlobalRum {
    private static final RumMonitor MONITOR = new RumMonitor();

    private GlobalRum() {
    }

    public static RumMonitor get() {
        return MONITOR;
    }
}
