// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class ValueMismatch extends HiddenTamperReport {
    public ValueMismatch(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
