// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package guard;

public class TamperReport extends o.HiddenTamperReport {
    public TamperReport(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
