// Stand-in for the obfuscator's runtime (tamper report kind); it decodes nothing.
package util;

public enum IntegrityReportType {
    MISMATCH
}
