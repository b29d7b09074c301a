// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package internal;

public class IntegrityFailure extends o.HiddenTamperReport {
    public IntegrityFailure(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }

    public IntegrityFailure(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
