/*
 * Holds a numeric code and a message, printed as "code: message"; the varargs constructor builds
 * the message with String.format.
 */
package o;

public final class LogEntry {
    private int code;
    private String message;

    @Override
    public final String toString() {
        return this.code + ": " + this.message;
    }

    LogEntry(int i, String str) {
        this.code = i;
        this.message = str;
    }

    LogEntry(int i, String str, Object... objArr) {
        this.message = String.format(str, objArr);
        this.code = i;
    }
}
