// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package o;

public class keyStorage extends HiddenDecodeState {
}
