// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class IntegrityReport extends o.HiddenTamperReport {
    public IntegrityReport(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }

    public IntegrityReport(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
