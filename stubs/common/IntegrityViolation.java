// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class IntegrityViolation extends o.HiddenTamperReport {
    public IntegrityViolation(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
