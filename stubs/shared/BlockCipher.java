// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package shared;

public class BlockCipher extends o.HiddenDecodeState {
}
