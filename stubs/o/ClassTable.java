// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package o;

public class ClassTable extends HiddenClassLookup {
}
