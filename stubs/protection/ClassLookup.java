// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package protection;

public class ClassLookup extends o.HiddenClassLookup {
}
