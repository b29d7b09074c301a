// Stand-in for the obfuscator's runtime (tamper report kind); it decodes nothing.
package integrity;

public enum StopState {
    DEFAULT
}
