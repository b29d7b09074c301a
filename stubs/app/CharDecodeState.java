// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package app;

public class CharDecodeState extends o.HiddenDecodeState {
}
