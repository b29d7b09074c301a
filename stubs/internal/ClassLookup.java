// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package internal;

public class ClassLookup extends o.HiddenClassLookup {
}
