// Stand-in for the obfuscator's runtime (tamper report); it decodes nothing.
package o;

public class setRunInForeground extends HiddenTamperReport {
    public setRunInForeground(int actual, int expected, Object kind) {
        super(actual, expected, kind);
    }
}
