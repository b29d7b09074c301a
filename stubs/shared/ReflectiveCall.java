// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package shared;

public class ReflectiveCall extends o.HiddenTamperReport {
    public ReflectiveCall(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
