// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package shared;

public class Instance extends o.HiddenDecodeState {
}
