// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package internal;

public class CharDecodeState extends o.HiddenDecodeState {
}
