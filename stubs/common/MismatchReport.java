// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class MismatchReport extends o.HiddenTamperReport {
    public MismatchReport(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
