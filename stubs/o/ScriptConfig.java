// Stand-in for the obfuscator's runtime (tamper report kind); it decodes nothing.
package o;

public enum ScriptConfig {
    defaultList
}
