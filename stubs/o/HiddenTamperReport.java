// Stand-in for the obfuscator's runtime (tamper report: it reports nothing); it decodes nothing.
package o;

public class HiddenTamperReport {
    public HiddenTamperReport(int actual, int expected, Object kind) {
    }

    public HiddenTamperReport(int actual, int expected, Object kind, Object details) {
    }
}
