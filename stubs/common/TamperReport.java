// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class TamperReport extends o.HiddenTamperReport {
    public TamperReport(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
