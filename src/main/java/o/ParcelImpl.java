/*
 * Message class with one shared default instance that the static initializer creates and registers
 * through zzS. zzg maps operation numbers to results such as new instances, a ParcelBuilder, or
 * field info built from DEFAULT_INSTANCE.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ParcelImpl extends zzec implements zzfm {
    static final ParcelImpl DEFAULT_INSTANCE;
    private int bitField;
    private String text = "";
    /**
     * Starts from zzO() rather than null.
     */
    private zzek items = zzO();

    static {
        ParcelImpl parcelImpl = new ParcelImpl();
        DEFAULT_INSTANCE = parcelImpl;
        zzec.zzS(ParcelImpl.class, parcelImpl);
    }

    /**
     * The constructor is private, so instances are created only here: in the static block and in
     * zzg's new-instance case.
     */
    private ParcelImpl() {
    }

    // Dispatches the generated message operations by their number.
    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        // The switch uses method minus one; for example, method 4 reaches case 3 and returns a new
        // ParcelImpl, and any number outside 1 to 6 returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", FieldInfo.class};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3: {
                return new ParcelImpl();
            }
            case 4: {
                return new ParcelBuilder((byte) 0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

}
