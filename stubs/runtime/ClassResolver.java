// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package runtime;

public class ClassResolver extends o.HiddenClassLookup {
}
