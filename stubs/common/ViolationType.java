// Stand-in for the obfuscator's runtime (tamper report kind); it decodes nothing.
package common;

public enum ViolationType {
    TAMPERED
}
