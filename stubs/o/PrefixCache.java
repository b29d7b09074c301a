// Stand-in for the obfuscator's runtime (cache of a decoded string); it decodes nothing.
package o;

public class PrefixCache {
    public static String prefix;
}
