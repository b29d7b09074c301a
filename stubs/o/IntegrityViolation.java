// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class IntegrityViolation extends HiddenTamperReport {
    public IntegrityViolation(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
