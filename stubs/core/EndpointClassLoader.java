// Stand-in for the obfuscator's runtime (hidden class lookup); it decodes nothing.
package core;

public class EndpointClassLoader extends o.HiddenClassLookup {
}
