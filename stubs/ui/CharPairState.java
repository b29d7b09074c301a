// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package ui;

public class CharPairState extends o.HiddenDecodeState {
}
