/*
 * Singleton check on an int that returns true only for 0 through 3.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class EnumValueVerifier implements zzeg {
    static final zzeg INSTANCE = new EnumValueVerifier();

    private EnumValueVerifier() {
    }

    @Override
    public final boolean zza(int i) {
        int i2;
        boolean z = true;
        // Maps 0..3 to 1..4 and everything else to 0; for example, 2 becomes 3 and passes, while 7
        // or -1 becomes 0 and fails.
        switch (i) {
            case 0:
                i2 = 1;
                break;
            case 1:
                i2 = 2;
                break;
            case 2:
                i2 = 3;
                break;
            case 3:
                i2 = 4;
                break;
            default:
                i2 = 0;
                break;
        }
        if (i2 == 0) {
            z = false;
        }
        return z;
    }
}
