// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class TamperReport extends HiddenTamperReport {
    public TamperReport(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
