/*
 * Reads a descriptor's size header, a run of 7-bit groups, from the buffer, and gives parseContent
 * a slice limited to exactly that many bytes. It then moves the outer buffer past the content,
 * however much the subclass read.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@Descriptor(tags = 0)
public abstract class BaseDescriptor {
    int tag;
    int sizeOfInstance;
    int sizeLength;

    public final void parse(int n, ByteBuffer byteBuffer) throws IOException {
        this.tag = n;
        // Size is stored in 7-bit groups; a set high bit means another byte follows
        n = byteBuffer.get();
        if (n < 0) {
            // get returns a signed byte, so adding 256 maps it to 0..255 and the continuation test
            // works.
            n += 256;
        }
        this.sizeOfInstance = n & 0x7F;
        int n2 = 1;
        while (n >>> 7 == 1) {
            n = byteBuffer.get();
            if (n < 0) {
                n += 256;
            }
            // Example: bytes 0x81 0x05 give (1 << 7) | 5 = 133, with sizeLength 2.
            this.sizeOfInstance = (this.sizeOfInstance << 7 | n & 0x7F);
            ++n2;
        }
        this.sizeLength = n2;
        n = this.sizeOfInstance;
        final ByteBuffer slice = byteBuffer.slice();
        ((Buffer) slice).limit(n);
        this.parseContent(slice);
        ((Buffer) byteBuffer).position(this.sizeOfInstance + byteBuffer.position());
    }

    public abstract void parseContent(final ByteBuffer p0) throws IOException;

    @Override
    public String toString() {
        return "BaseDescriptor" + "{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + '}';
    }
}
