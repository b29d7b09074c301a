/*
 * Writes a record of image attributes, with a 78-byte buffer of fields placed after getHeader's
 * bytes and before the content from writeContent. getByteSize counts this buffer, the content and
 * a header of 8 or 16 bytes. Defaults are 72.0 for both resolutions, 1 plane and 24 bits per
 * pixel.
 */
package o;

import androidx.camera.camera2.Camera2Config;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class Palette extends BaseFile {
  public int width;
  public int height;
  public double horizontalResolution = 72.0d;
  public double verticalResolution = 72.0d;
  public int planes = 1;
  public int bitsPerPixel = 24;
  private String label = "";
  /**
   * Each mask is written as a 32-bit int, so only the low 32 bits of each long are kept.
   */
  private long[] masks = new long[3];

  public Palette() {
    super("");
  }

  public Palette(String resourceId) {
    super(resourceId);
  }

  @Override
  public final void writeTo(WritableByteChannel channel) throws IOException {
    channel.write(getHeader());
    // the first six bytes are left zero
    ByteBuffer buffer = ByteBuffer.allocate(78);
    ((Buffer) buffer).position(6);
    BufferWriter.writeUInt16(buffer, referenceIndex);
    BufferWriter.writeUInt16(buffer, 0);
    BufferWriter.writeUInt16(buffer, 0);
    buffer.putInt((int) masks[0]);
    buffer.putInt((int) masks[1]);
    buffer.putInt((int) masks[2]);
    BufferWriter.writeUInt16(buffer, width);
    BufferWriter.writeUInt16(buffer, height);
    BufferWriter.writeFixedPoint(buffer, horizontalResolution);
    BufferWriter.writeFixedPoint(buffer, verticalResolution);
    buffer.putInt(0);
    BufferWriter.writeUInt16(buffer, planes);
    buffer.put((byte) Camera2Config.RemoteActionCompatParcelizer(label));
    buffer.put((Camera2Config.AudioAttributesCompatParcelizer(label)));
    // pad the label to its fixed 32-byte field
    for (int i = Camera2Config.RemoteActionCompatParcelizer(label); i < 31; i++) {
      buffer.put((byte) 0);
    }
    BufferWriter.writeUInt16(buffer, bitsPerPixel);
    BufferWriter.writeUInt16(buffer, 65535);
    // Rewinding resets the position to zero so the channel writes the buffer from its start;
    // without it, writing would begin at the current position.
    channel.write((ByteBuffer) ((Buffer) buffer).rewind());
    writeContent(channel);
  }

  @Override
  public final long getByteSize() {
    // Example: content of 100 bytes gives 178, and 178 + 8 is below 2^32, so 186 is returned.
    long size = getContentSize() + 78L;
    // 8-byte header, or 16 bytes when the size does not fit in 32 bits
    return size + (size + 8L < 4294967296L ? 8 : 16);
  }
}
