// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package guard;

public class ClassResolver extends o.HiddenClassLookup {
}
