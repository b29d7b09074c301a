// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package common;

public class CharKeyDecoder extends o.HiddenDecodeState {
}
