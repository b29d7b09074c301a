// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package core;

public class IndexCounter extends o.HiddenDecodeState {
}
