// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class ForegroundTask extends HiddenTamperReport {
    public ForegroundTask(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
