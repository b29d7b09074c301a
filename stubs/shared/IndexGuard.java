// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package shared;

public class IndexGuard extends o.HiddenTamperReport {
    public IndexGuard(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
