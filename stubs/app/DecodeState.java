// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package app;

public class DecodeState extends o.HiddenDecodeState {
    public char first;
    public char second;
}
