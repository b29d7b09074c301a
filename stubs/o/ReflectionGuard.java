// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class ReflectionGuard extends HiddenTamperReport {
    public ReflectionGuard(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
