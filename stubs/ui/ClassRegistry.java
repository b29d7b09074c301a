// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package ui;

public class ClassRegistry extends o.HiddenClassLookup {
}
