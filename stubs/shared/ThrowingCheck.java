// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package shared;

public class ThrowingCheck extends o.HiddenTamperReport {
    public ThrowingCheck(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
