// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class ErrorReport extends HiddenTamperReport {
    public ErrorReport(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
