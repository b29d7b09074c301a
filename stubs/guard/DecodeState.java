// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package guard;

public class DecodeState extends o.HiddenDecodeState {
}
