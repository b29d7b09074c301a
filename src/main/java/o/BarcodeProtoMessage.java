/*
 * Protobuf-lite message type whose runtime hooks all go through zzg. The class creates one default
 * instance when it loads, passes it to zzec.zzS with this class, and getDefaultInstance returns
 * that same object.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProtoMessage extends zzec implements zzfm {
    static final BarcodeProtoMessage defaultInstance;

    static {
        BarcodeProtoMessage instance = new BarcodeProtoMessage();
        defaultInstance = instance;
        zzec.zzS(BarcodeProtoMessage.class, instance);
    }

    /**
     * Private, so new instances come only from the static block and from zzg case 3.
     */
    private BarcodeProtoMessage() {
    }

    public int revision;
    public String tag = "";
    public String label = "";

    private boolean enabled;
    private int flags;
    private byte memoizedInitialized = (byte) 2;

    // Hooks used by the protobuf-lite runtime.
    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        int initializedValue;
        // Method ids start at 1: id 1 returns the memoized flag, 3 builds the message info, 4 a
        // new message, 5 a builder and 6 the default instance.
        switch (method - 1) {
            case 0:
                return memoizedInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", "", BarcodeFieldVerifier.INSTANCE, "", ""};
                return zzR(defaultInstance, "", objects);
            case 3:
                return new BarcodeProtoMessage();
            case 4:
                return new BarcodeProtoBuilder((byte) 0);
            case 5:
                return defaultInstance;
            // Any other id, including 2, stores 1 when arg1 is non-null and 0 when it is null,
            // then returns null.
            default:
                if (arg1 == null) {
                    initializedValue = 0;
                } else {
                    initializedValue = 1;
                }
                memoizedInitialized = (byte) initializedValue;
                return null;
        }
    }

    public static BarcodeProtoMessage getDefaultInstance() {
        return BarcodeProtoMessage.defaultInstance;
    }

}
