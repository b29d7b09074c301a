// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package support;

public class CipherState extends o.HiddenDecodeState {
}
