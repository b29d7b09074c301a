// Stand-in for the obfuscator's runtime (tamper report kind); it decodes nothing.
package shared;

public enum DebugFlags {
    active
}
