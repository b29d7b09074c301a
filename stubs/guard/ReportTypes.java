// Stand-in for the obfuscator's runtime (tamper report kind); it decodes nothing.
package guard;

public enum ReportTypes {
    MISMATCH
}
