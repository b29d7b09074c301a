/*
 * Builder for the message type that always starts from ParcelMessage's default instance. The byte
 * constructor ignores its argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ParcelBuilder extends zzdw implements zzfm {
    ParcelBuilder(byte b) {
        super(ParcelMessage.DEFAULT_INSTANCE);
    }

    private ParcelBuilder() {
        super(ParcelMessage.DEFAULT_INSTANCE);
    }
}
