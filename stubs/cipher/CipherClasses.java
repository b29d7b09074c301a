// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package cipher;

public class CipherClasses extends o.HiddenClassLookup {
}
