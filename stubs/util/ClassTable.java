// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package util;

public class ClassTable extends o.HiddenClassLookup {
}
