// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class IntegrityMismatch extends HiddenTamperReport {
    public IntegrityMismatch(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
