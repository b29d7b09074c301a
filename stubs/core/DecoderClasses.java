// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package core;

public class DecoderClasses extends o.HiddenClassLookup {
}
