// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package app;

public class ReflectionHelper extends o.HiddenClassLookup {
}
