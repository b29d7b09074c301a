// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class IntegrityMismatch extends o.HiddenTamperReport {
    public IntegrityMismatch(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
