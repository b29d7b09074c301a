package o;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decoder that accepts any source and decodes it by casting it to a ByteBuffer, wrapping it as an
 * ImageDecoder source and passing it to ImageSourceDecoder.
 */
public final class DiffingChangePayload implements SourceDecoder {
  @Override
  public final NavigateResult decode(Object source, int width, int height, DecodeOptions options) throws IOException {
    // handles returns true for every source, so this cast is the only type check.
    return decoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
  }

  @Override
  public final boolean handles(Object source, DecodeOptions options) throws IOException {
    return true;
  }

  private final ImageSourceDecoder decoder = new ImageSourceDecoder();
}
