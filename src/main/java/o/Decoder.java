/*
 * Contract for decoders: canDecode checks a source, and decode produces a sized result.
 */
package o;

import java.io.IOException;

public interface Decoder<T, Z> {
    boolean canDecode(T source, DecodeOptions options) throws IOException;

    NavigateResult<Z> decode(T source, int width, int height, DecodeOptions options)
            throws IOException;
}
