/*
 * Message with two string fields, pathName and pathData, which start as empty strings rather than
 * null. In zzg, code 1 returns the cached initialization byte, 4 a new message, 5 a new builder
 * and 6 the shared default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class StringPairMessage extends zzec implements zzfm {
    static final StringPairMessage DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized;
    public String pathName;
    public String pathData;

    private StringPairMessage() {
        this.memoizedIsInitialized = (byte) 2;
        this.pathName = "";
        this.pathData = "";
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StringPairMessage();
            case 4:
                return new StringPairMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any unlisted code, including 2, stores 1 when obj is non-null and 0 when it is
                // null, then returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * The returned instance is shared and its public fields are mutable, so writing to them
     * changes it for every caller.
     */
    public static StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        StringPairMessage instance = new StringPairMessage();
        DEFAULT_INSTANCE = instance;
        zzec.zzS(StringPairMessage.class, instance);
    }
}
