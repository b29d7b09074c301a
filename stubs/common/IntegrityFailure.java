// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class IntegrityFailure extends o.HiddenTamperReport {
    public IntegrityFailure(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
