// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package integrity;

public class IndexHolder extends o.HiddenDecodeState {
}
