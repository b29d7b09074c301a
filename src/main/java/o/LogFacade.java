package o;

import android.util.Log;

/**
 * The app's log and error-report facade. The code calls it under many names (AppLog, AppLogger,
 * ErrorLogger, ErrorReporter, DebugLog, ...); every call ends in android.util.Log. Calls without a
 * tag use {@link #TAG}; "report" calls are error-level entries of non-fatal exceptions.
 */
public final class LogFacade {

    public static final String TAG = "PrireRo";

    private static final LogFacade INSTANCE = new LogFacade();

    private LogFacade() {
    }

    public static LogFacade getInstance() {
        return INSTANCE;
    }

    public static String tagFor(String name) {
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    private static String text(Object tag) {
        return tag == null ? TAG : tag.toString();
    }

    private static void print(int priority, Object tag, String msg, Throwable t) {
        String line = msg == null ? String.valueOf(t) : msg;
        if (t != null && msg != null) {
            line = msg + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, text(tag), line);
    }

    // debug and info

    public static void log(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void log(Throwable t) { print(Log.ERROR, TAG, null, t); }
    public static void log(Throwable t, String msg) { print(Log.ERROR, TAG, msg, t); }
    public static void log(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void log(Object tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void log(String tag, String msg, Throwable t) { print(Log.DEBUG, tag, msg, t); }
    public static void log(Object tag, String msg, Throwable t) { print(Log.DEBUG, tag, msg, t); }
    public static void log(LogLevels.Level level, String msg, Throwable t) { print(level.priority, TAG, msg, t); }
    public static void logMessage(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void logMessage(Throwable t, String msg) { print(Log.DEBUG, TAG, msg, t); }
    public static void logStart() { print(Log.DEBUG, TAG, "start", null); }
    public static void logDebug(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void debug(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void debug(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void verbose() { print(Log.VERBOSE, TAG, "", null); }
    public static void write(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void write(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void writeLog(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void record(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void read(String msg) { print(Log.DEBUG, TAG, msg, null); }
    public static void info(String msg) { print(Log.INFO, TAG, msg, null); }
    public static void info(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public static void logInfo(String msg) { print(Log.INFO, TAG, msg, null); }

    // warnings

    public static void warn(String msg) { print(Log.WARN, TAG, msg, null); }
    public static void warn(Throwable t) { print(Log.WARN, TAG, null, t); }
    public static void warn(String tag, String msg) { print(Log.WARN, tag, msg, null); }
    public static void warn(String tag, String msg, Throwable t) { print(Log.WARN, tag, msg, t); }
    public static void warning(String msg) { print(Log.WARN, TAG, msg, null); }
    public static void warning(String msg, Throwable t) { print(Log.WARN, TAG, msg, t); }
    public static void logWarning(String msg) { print(Log.WARN, TAG, msg, null); }
    public static void w(String tag, String msg) { print(Log.WARN, tag, msg, null); }

    // errors

    public static void error() { print(Log.ERROR, TAG, "", null); }
    public static void error(String msg) { print(Log.ERROR, TAG, msg, null); }
    public static void error(Throwable t) { print(Log.ERROR, TAG, null, t); }
    public static void error(String msg, Throwable t) { print(Log.ERROR, TAG, msg, t); }
    public static void error(Throwable t, String msg) { print(Log.ERROR, TAG, msg, t); }
    public static void error(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void error(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void e(String msg) { print(Log.ERROR, TAG, msg, null); }
    public static void e(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void errLog(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void logError() { print(Log.ERROR, TAG, "", null); }
    public static void logError(String msg) { print(Log.ERROR, TAG, msg, null); }
    public static void logError(Throwable t) { print(Log.ERROR, TAG, null, t); }
    public static void logError(String msg, Throwable t) { print(Log.ERROR, TAG, msg, t); }
    public static void logError(Throwable t, String msg, Object... args) {
        print(Log.ERROR, TAG, args.length == 0 ? msg : String.format(msg, args), t);
    }
    public static void logError(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void logError(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void logException(Throwable t) { print(Log.ERROR, TAG, null, t); }
    public static void logThrowable(Throwable t) { print(Log.ERROR, TAG, null, t); }
    public static void write(Throwable t, String msg) { print(Log.ERROR, TAG, msg, t); }
    public static void write(String msg, Throwable t) { print(Log.ERROR, TAG, msg, t); }

    // non-fatal reports

    public static void report(Throwable t) { print(Log.ERROR, TAG, null, t); }
    public static void report(Throwable t, String msg) { print(Log.ERROR, TAG, msg, t); }
    public static void reportException(Throwable t) { print(Log.ERROR, TAG, null, t); }
}
