// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class CheckFailure extends o.HiddenTamperReport {
    public CheckFailure(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
