// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package app;

public class ChecksumMismatch extends o.HiddenTamperReport {
    public ChecksumMismatch(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
