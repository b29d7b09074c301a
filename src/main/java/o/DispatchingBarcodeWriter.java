/*
 * Picks a format-specific BarcodeWriter for each encode call and forwards every argument to it
 * unchanged. The dispatcher keeps no fields and builds a new encoder on every call. Eleven formats
 * are handled, and any other format is rejected before encoding starts.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;

/**
 * 在{@link BarcodeWriter}之间进行调度，以使用{@link BarcodeFormat}对其进行编码。
 */
public final class DispatchingBarcodeWriter implements BarcodeWriter {

    @Override
    public BitMatrix encode(final String content, final BarcodeFormat format, final int width, final int height,
                            final Map<EncodeHintType, ?> hints) throws WriterException {

        final BarcodeWriter writer;

        // A null format makes this enum switch throw NullPointerException before any case is
        // reached.
        switch (format) {
            case QR_CODE: {
                writer = new QrCodeEncoder();
                break;
            }
            case EAN_13: {
                writer = new Ean13Encoder();
                break;
            }
            case EAN_8: {
                writer = new Ean8Encoder();
                break;
            }
            case UPC_A: {
                writer = new UpcAEncoder();
                break;
            }
            case ITF: {
                writer = new ItfEncoder();
                break;
            }
            case AZTEC: {
                writer = new AztecEncoder();
                break;
            }
            case CODABAR: {
                writer = new CodabarEncoder();
                break;
            }
            case PDF_417: {
                writer = new Pdf417Encoder();
                break;
            }
            case CODE_128: {
                writer = new Code128Encoder();
                break;
            }
            case DATA_MATRIX: {
                writer = new DataMatrixEncoder();
                break;
            }
            case CODE_39: {
                writer = new Code39Encoder();
                break;
            }
            // Any other BarcodeFormat constant ends here, for example UPC_E or CODE_93, with
            // IllegalArgumentException rather than WriterException.
            default: {
                throw new IllegalArgumentException("No encoder available for format " + format);
            }
        }

        // The format is passed on too. A WriterException from the chosen encoder propagates to the
        // caller unchanged.
        return writer.encode(content, format, width, height, hints);
    }
}
