/*
 * Chainable builder for PayloadMessage, built on the zzdw base and starting from
 * PayloadMessage.DEFAULT_INSTANCE. Each setter first checks the inherited zzb flag. When zzb is
 * set, it calls zzo and clears the flag, then writes through a static PayloadMessage setter into
 * zza.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class FixedSizeBuilder extends zzdw implements zzfm {
    private FixedSizeBuilder() {
        super(PayloadMessage.DEFAULT_INSTANCE);
    }

    public final FixedSizeBuilder setTypeData(PayloadDetailsBuilder value) {
        // The zzo call and flag reset must come before the write, and they run at most once until
        // zzb is set again.
        if (super.zzb) {
            super.zzo();
            super.zzb = false;
        }

        // The result of value.zzj() is cast to PayloadDetails, so any other type throws
        // ClassCastException.
        PayloadMessage.setTypeData((PayloadMessage) super.zza, (PayloadDetails) value.zzj());
        return this;
    }

    public final FixedSizeBuilder setNameData(zzdb value) {
        if (super.zzb) {
            super.zzo();
            super.zzb = false;
        }

        PayloadMessage.setNameData((PayloadMessage) super.zza, value);
        return this;
    }

    /**
     * The no-arg constructor is private, so this byte overload is the one other classes in package
     * o can call.
     */
    FixedSizeBuilder(byte unused) {
        super(PayloadMessage.DEFAULT_INSTANCE);
    }

}
