// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package util;

public class DecodeState extends o.HiddenDecodeState {
}
