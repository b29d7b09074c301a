/*
 * Message with two int fields, x and y, and a bit field recording which of them were set through
 * setX or setY. zzg dispatches on an operation code to return the cached initialization byte, a
 * new message, a new builder or the shared default instance that the static block creates and
 * registers.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class IntPairMessage extends zzec implements zzfm {
    static final IntPairMessage DEFAULT_INSTANCE;
    int bitField0;
    private byte memoizedIsInitialized;
    public int x;
    public int y;

    public static IntPairMessageBuilder newBuilder() {
        return (IntPairMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    private IntPairMessage() {
        this.memoizedIsInitialized = (byte) 2;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: code 4 lands on case 3 and returns a new message, while
        // code 2 or any unlisted code falls to default.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new IntPairMessage();
            case 4:
                return new IntPairMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static void setY(IntPairMessage message, int value) {
        // Bit 2 marks y as set and bit 1 marks x, so calling setX and then setY on a fresh message
        // leaves bitField0 at 3.
        message.bitField0 |= 2;
        message.y = value;
    }

    static void setX(IntPairMessage message, int value) {
        message.bitField0 |= 1;
        message.x = value;
    }

    static {
        IntPairMessage instance = new IntPairMessage();
        DEFAULT_INSTANCE = instance;
        zzec.zzS(IntPairMessage.class, instance);
    }
}
