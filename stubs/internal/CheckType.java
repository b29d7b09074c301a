// Stand-in for the obfuscator's runtime (tamper report kind); it decodes nothing.
package internal;

public enum CheckType {
    read, write
}
