// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package o;

public class ClassLookup extends HiddenClassLookup {
}
