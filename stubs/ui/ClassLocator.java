// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package ui;

public class ClassLocator extends o.HiddenClassLookup {
}
