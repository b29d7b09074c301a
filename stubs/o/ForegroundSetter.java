// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class ForegroundSetter extends HiddenTamperReport {
    public ForegroundSetter(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
