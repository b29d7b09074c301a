package o;

/** The log levels that o.SendErrorLogger logs under (through LogFacade's tagged log). */
public final class LogLevels {
    private LogLevels() {
    }

    public enum Level {
        ERROR
    }
}
