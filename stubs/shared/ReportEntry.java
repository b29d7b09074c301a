// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package shared;

public class ReportEntry extends o.HiddenTamperReport {
    public ReportEntry(int actual, int expected, Object kind, Object details) {
        super(actual, expected, kind, details);
    }
}
