// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package app;

public class MismatchNotice extends o.HiddenTamperReport {
    public MismatchNotice(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
