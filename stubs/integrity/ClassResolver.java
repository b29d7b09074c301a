// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package integrity;

public class ClassResolver extends o.HiddenClassLookup {
}
