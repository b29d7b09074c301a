// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class ValueCheck extends HiddenTamperReport {
    public ValueCheck(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
