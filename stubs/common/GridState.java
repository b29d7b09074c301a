// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package common;

public class GridState extends o.HiddenDecodeState {
    public char first;
    public char second;
}
