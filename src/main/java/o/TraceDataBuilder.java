/*
 * Builder for TraceData that adds two kinds of zzdb values through TraceData.access$5100 and
 * access$5200, returning itself for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class TraceDataBuilder extends zzdw implements zzfm {
    TraceDataBuilder(byte b) {
        super(TraceData.DEFAULT_INSTANCE);
    }

    private TraceDataBuilder() {
        super(TraceData.DEFAULT_INSTANCE);
    }

    public final TraceDataBuilder addFirstValue(zzdb attributeValue) {
        // When zzb is set, zzo() runs and zzb is cleared before zza is changed, so zzo() runs once
        // until zzb is set again.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        TraceData.access$5100((TraceData) this.zza, attributeValue);
        return this;
    }

    public final TraceDataBuilder addSecondValue(zzdb attributeValue) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        TraceData.access$5200((TraceData) this.zza, attributeValue);
        return this;
    }
}
