// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package support;

public class ClassTable extends o.HiddenClassLookup {
}
