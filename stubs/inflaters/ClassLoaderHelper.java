// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package inflaters;

public class ClassLoaderHelper extends o.HiddenClassLookup {
}
