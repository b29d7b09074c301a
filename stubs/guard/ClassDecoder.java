// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package guard;

public class ClassDecoder extends o.HiddenClassLookup {
}
