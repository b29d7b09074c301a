/*
 * Descriptor for tag 6 that reads a single unsigned byte into predefined, on which equality, hash
 * code and toString all depend.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTags(tags = 6)
public class SlConfigDescriptor extends AbstractDescriptor {
    public int predefined;

    @Override
    public final void IconCompatParcelizer(ByteBuffer byteBuffer) throws IOException {
        // ByteBuffer.get is signed, so adding 256 maps -128..-1 to 128..255, e.g. byte 0xFF read
        // as -1 becomes 255.
        int i = byteBuffer.get();
        if (i < 0) {
            i += 256;
        }
        this.predefined = i;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor{predefined=" + this.predefined + '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.predefined == ((SlConfigDescriptor) obj).predefined;
    }

    @Override
    public int hashCode() {
        return this.predefined;
    }
}
