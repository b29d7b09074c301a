// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package shared;

public class ReflectiveLookup extends o.HiddenClassLookup {
}
