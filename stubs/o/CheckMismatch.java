// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class CheckMismatch extends HiddenTamperReport {
    public CheckMismatch(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
