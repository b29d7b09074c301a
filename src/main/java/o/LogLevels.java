package o;

import android.util.Log;

/** The log levels that o.SendErrorLogger logs at, through LogFacade.log(Level, String, Throwable). */
public final class LogLevels {
    private LogLevels() {
    }

    public enum Level {
        ERROR(Log.ERROR);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }
}
