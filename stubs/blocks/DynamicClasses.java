// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package blocks;

public class DynamicClasses extends o.HiddenClassLookup {
}
