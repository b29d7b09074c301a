/*
 * Gates Log.wtf calls on a static level chosen once from DebugFlags.verbose; the other methods
 * take no arguments and do nothing.
 */
package o;

import android.util.Log;

public final class LogHelper {
    /**
     * Lowest log level that is written.
     */
    private static int level = DebugFlags.verbose ? Log.VERBOSE : Log.WARN;

    public static void wtf(String tag, String s) {
        // Both starting levels, VERBOSE and WARN, are at most ERROR, so this check passes unless
        // level is raised.
        if (level <= Log.ERROR) Log.wtf(tag, s);
    }

    public static void wtf(String tag, String s, Throwable e) {
        if (level <= Log.ERROR) Log.wtf(tag, s, e);
    }

    // No-ops.
    public static void verbose() {

    }

    public static void debug() {

    }

    public static void info() {

    }

    public static void warn() {

    }

    public static void error() {

    }

    public static void verboseWithCause() {

    }

    public static void debugWithCause() {

    }

    public static void infoWithCause() {

    }

    public static void warnWithCause() {

    }

    public static void errorWithCause() {

    }
}
