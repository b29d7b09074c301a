/*
 * Message type holding two double values, pivotX and pivotY, with one shared default instance that
 * the static block registers through zzec.zzS. zzg answers the base class's numbered requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RotationMessage extends zzec implements zzfm {
    static final RotationMessage DEFAULT_INSTANCE = new RotationMessage();
    private int bitField0;
    public double pivotX;
    public double pivotY;
    /**
     * Starts at 2, a value distinct from the 1 and 0 that zzg writes.
     */
    private byte memoizedIsInitialized = 2;

    static {
        zzec.zzS(RotationMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so new instances come only from the default field and from zzg.
     */
    private RotationMessage() {
    }

    public static RotationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        boolean z = true;
        // Dispatch is on i - 1. For example, i = 1 returns the stored byte, and i = 2 (or any
        // unlisted value) stores 1 when obj is non-null, else 0. i = 4 makes a new instance, i = 5
        // a new builder and i = 6 returns the default instance.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                if (obj == null) {
                    z = false;
                }
                this.memoizedIsInitialized = z ? (byte) 1 : (byte) 0;
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RotationMessage();
            case 4:
                return new RotationMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
