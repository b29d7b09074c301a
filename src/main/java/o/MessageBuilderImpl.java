/*
 * Protobuf-style builder for BarcodeMessage. Both constructors start from the shared default
 * instance. The private one has no parameters and the other takes a byte.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MessageBuilderImpl extends zzdw implements zzfm {
    private MessageBuilderImpl() {
        super(BarcodeMessage.DEFAULT_INSTANCE);
    }

    MessageBuilderImpl(byte b) {
        super(BarcodeMessage.DEFAULT_INSTANCE);
    }
}
