// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package core;

public class CipherState extends o.HiddenDecodeState {
    public char first;
    public char second;
}
