// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package internal;

public class IntegrityViolation extends o.HiddenTamperReport {
    public IntegrityViolation(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
