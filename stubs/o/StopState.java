// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package o;

public class StopState extends HiddenDecodeState {
    public static final StopState DEFAULT = new StopState();
}
