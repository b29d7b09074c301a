// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package integrity;

public class RunInForeground extends o.HiddenTamperReport {
    public RunInForeground(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
