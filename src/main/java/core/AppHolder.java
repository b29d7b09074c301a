package core;

import o.MainApplication;

/** The running application, for code that has no context of its own; MainApplication sets it as it starts. */
public final class AppHolder {
    public static MainApplication application;
}
