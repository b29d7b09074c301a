// Stand-in for the Datadog Android SDK v1 enum com.datadog.android.rum.RumErrorSource, which no
// registry serves: where a reported error comes from (only the sources the project names).
package com.datadog.android.rum;

public enum RumErrorSource {
    NETWORK,
    LOGGER
}
