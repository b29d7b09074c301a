package app;

import android.content.Context;

/** Holds the context whose content resolver PendingFlagClearer updates. */
public class ContentHost {
    public Context resolverSource;
}
