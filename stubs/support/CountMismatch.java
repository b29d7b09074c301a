// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package support;

public class CountMismatch extends o.HiddenTamperReport {
    public CountMismatch(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
