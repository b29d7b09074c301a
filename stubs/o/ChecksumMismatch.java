// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class ChecksumMismatch extends HiddenTamperReport {
    public ChecksumMismatch(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
