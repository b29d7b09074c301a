// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package core;

public class ClassTable extends o.HiddenClassLookup {
}
