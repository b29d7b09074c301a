package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class CompositeOptionsProto extends zzec<CompositeOptionsProto, CompositeOptionsProtoBuilder> implements zzfm {
    static final CompositeOptionsProto DEFAULT_INSTANCE;
    int bitField0;
    PoolConfigProto recycledViewPool;
    ScanConfigProto scanConfig;

    static {
        CompositeOptionsProto defaultInstance = new CompositeOptionsProto();
        DEFAULT_INSTANCE = defaultInstance;
        zzec.zzS(CompositeOptionsProto.class, defaultInstance);
    }

    private CompositeOptionsProto() {
    }

    // Sets the field and marks it present in the bit field.
    static void setRecycledViewPool(CompositeOptionsProto message, PoolConfigProto value) {
        message.recycledViewPool = value;
        message.bitField0 |= 1;
    }

    public static CompositeOptionsProtoBuilder newBuilder() {
        return (CompositeOptionsProtoBuilder) DEFAULT_INSTANCE.zzF();
    }

    // Sets the field and marks it present in the bit field.
    static void setScanConfig(CompositeOptionsProto message, ScanConfigProto value) {
        message.scanConfig = value;
        message.bitField0 |= 2;
    }

    // Answers the runtime's requests by step: initialization flag, message info, new instance, new builder, default instance.
    @Override
    public final Object zzg(int method, Object argument, Object extra) {
        int step = method - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step != 2) {
            if (step != 3) {
                if (step != 4) {
                    return step != 5 ? null : DEFAULT_INSTANCE;
                }
                return new CompositeOptionsProtoBuilder((byte) 0);
            }
            return new CompositeOptionsProto();
        }
        return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
