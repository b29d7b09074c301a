/*
 * Parses an AVC decoder configuration record from a ByteBuffer into public fields and prints those
 * fields through toString. The byte-buffer constructor reads four unsigned header bytes first. It
 * then reads the bit-packed length size and parameter-set count, followed by length-prefixed
 * sequence and picture parameter sets. For profiles 100, 110, 122 and 144, when at least 4 bytes
 * remain, it also reads chroma format, bit depths and parameter-set extensions; in every other
 * case those three values are set to -1. The no-argument constructor keeps the field defaults.
 */
package o;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class AvcDecoderConfigurationRecord {
    public int avcLevelIndication;
    public int avcProfileIndication;
    public int bitDepthChromaMinus8 = 0;
    public int bitDepthChromaMinus8PaddingBits = 31;
    public int bitDepthLumaMinus8 = 0;
    /**
     * Padding defaults have all bits set for their read width: 31 fills 5 bits, 63 fills 6 bits
     * and 7 fills 3 bits.
     */
    public int bitDepthLumaMinus8PaddingBits = 31;
    public int chromaFormat = 1;
    public int chromaFormatPaddingBits = 31;
    public int configurationVersion;
    /**
     * Starts true and is cleared only when fewer than 4 bytes are left after the picture parameter
     * sets.
     */
    public boolean hasExts = true;
    /**
     * Read as a 2-bit value, so it always lies in 0..3.
     */
    public int lengthSizeMinusOne;
    public int lengthSizeMinusOnePaddingBits = 63;
    public int numberOfSequenceParameterSetsPaddingBits = 7;
    public List<byte[]> pictureParameterSets = new ArrayList();
    public int profileCompatibility;
    public List<byte[]> sequenceParameterSetExts = new ArrayList();
    public List<byte[]> sequenceParameterSets = new ArrayList();

    public AvcDecoderConfigurationRecord() {
    }

    public AvcDecoderConfigurationRecord(ByteBuffer data) {
        // Each data.get advances the buffer's position, so the buffer must sit at the record's
        // first byte.
        int b = data.get();
        int i = 0;
        // Turns the signed byte into 0..255; for example, a byte read as -28 becomes 228.
        this.configurationVersion = b < 0 ? b + 256 : b;
        b = data.get();
        this.avcProfileIndication = b < 0 ? b + 256 : b;
        b = data.get();
        this.profileCompatibility = b < 0 ? b + 256 : b;
        b = data.get();
        this.avcLevelIndication = b < 0 ? b + 256 : b;
        BitReader bitReader = new BitReader(data);
        // Splits the byte into 6 padding bits and a 2-bit lengthSizeMinusOne, then 3 padding bits
        // and a 5-bit count, so at most 31 sequence parameter sets are read.
        this.lengthSizeMinusOnePaddingBits = bitReader.readBits(6);
        this.lengthSizeMinusOne = bitReader.readBits(2);
        this.numberOfSequenceParameterSetsPaddingBits = bitReader.readBits(3);
        int numberOfSequenceParameterSets = bitReader.readBits(5);
        for (int i1 = 0; i1 < numberOfSequenceParameterSets; i1++) {
            // Each entry is a length from NalUnitUtil.readLength followed by that many bytes;
            // data.get throws BufferUnderflowException if fewer bytes remain.
            byte[] bArr = new byte[NalUnitUtil.readLength(data)];
            data.get(bArr);
            this.sequenceParameterSets.add(bArr);
        }
        b = data.get();
        // The picture-set count is a full unsigned byte, so it ranges from 0 to 255.
        long numberOfPictureParameterSets = b < 0 ? b + 256 : b;
        for (int i2 = 0; ((long) i2) < numberOfPictureParameterSets; i2++) {
            byte[] bArr2 = new byte[NalUnitUtil.readLength(data)];
            data.get(bArr2);
            this.pictureParameterSets.add(bArr2);
        }
        // With fewer than 4 bytes left, no extension block is read, even for the listed profiles.
        if (data.remaining() < 4) {
            this.hasExts = false;
        }
        if (this.hasExts && (this.avcProfileIndication == 100 || this.avcProfileIndication == 110 || this.avcProfileIndication == 122 || this.avcProfileIndication == 144)) {
            bitReader = new BitReader(data);
            this.chromaFormatPaddingBits = bitReader.readBits(6);
            this.chromaFormat = bitReader.readBits(2);
            this.bitDepthLumaMinus8PaddingBits = bitReader.readBits(5);
            this.bitDepthLumaMinus8 = bitReader.readBits(3);
            this.bitDepthChromaMinus8PaddingBits = bitReader.readBits(5);
            this.bitDepthChromaMinus8 = bitReader.readBits(3);
            b = data.get();
            long numberOfSequenceParameterSetExts = b < 0 ? b + 256 : b;
            // The loop reuses i, which is still 0 from the top of the constructor.
            while (((long) i) < numberOfSequenceParameterSetExts) {
                byte[] bArr3 = new byte[NalUnitUtil.readLength(data)];
                data.get(bArr3);
                this.sequenceParameterSetExts.add(bArr3);
                i++;
            }
            return;
        }
        // The value -1 marks these fields as absent, which sets them apart from the defaults of 1
        // and 0.
        this.chromaFormat = -1;
        this.bitDepthLumaMinus8 = -1;
        this.bitDepthChromaMinus8 = -1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AvcDecoderConfigurationRecord{configurationVersion=");
        sb.append(this.configurationVersion);
        sb.append(", avcProfileIndication=");
        sb.append(this.avcProfileIndication);
        sb.append(", profileCompatibility=");
        sb.append(this.profileCompatibility);
        sb.append(", avcLevelIndication=");
        sb.append(this.avcLevelIndication);
        sb.append(", lengthSizeMinusOne=");
        sb.append(this.lengthSizeMinusOne);
        sb.append(", hasExts=");
        sb.append(this.hasExts);
        sb.append(", chromaFormat=");
        sb.append(this.chromaFormat);
        sb.append(", bitDepthLumaMinus8=");
        sb.append(this.bitDepthLumaMinus8);
        sb.append(", bitDepthChromaMinus8=");
        sb.append(this.bitDepthChromaMinus8);
        sb.append(", lengthSizeMinusOnePaddingBits=");
        sb.append(this.lengthSizeMinusOnePaddingBits);
        sb.append(", numberOfSequenceParameterSetsPaddingBits=");
        sb.append(this.numberOfSequenceParameterSetsPaddingBits);
        sb.append(", chromaFormatPaddingBits=");
        sb.append(this.chromaFormatPaddingBits);
        sb.append(", bitDepthLumaMinus8PaddingBits=");
        sb.append(this.bitDepthLumaMinus8PaddingBits);
        sb.append(", bitDepthChromaMinus8PaddingBits=");
        sb.append(this.bitDepthChromaMinus8PaddingBits);
        sb.append('}');
        return sb.toString();
    }
}
