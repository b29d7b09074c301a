// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package shared;

public class IntegrityReport extends o.HiddenTamperReport {
    public IntegrityReport(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
