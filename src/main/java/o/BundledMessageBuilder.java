/*
 * Passes BundledMessage.DEFAULT_INSTANCE to the zzdw superclass; the byte constructor ignores its
 * argument and delegates to the private constructor.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BundledMessageBuilder extends zzdw implements zzfm {
    private BundledMessageBuilder() {
        super(BundledMessage.DEFAULT_INSTANCE);
    }

    BundledMessageBuilder(byte b) {
        this();
    }
}
