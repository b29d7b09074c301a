// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package common;

public class MismatchReporter extends o.HiddenTamperReport {
    public MismatchReporter(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
