package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

/* Accepts values whose mapped code is non-zero. */
final class NonZeroPredicate implements zzeg {
    /**
     * One shared instance; the class keeps no state.
     */
    static final zzeg INSTANCE = new NonZeroPredicate();

    private NonZeroPredicate() {
    }

    @Override
    public final boolean zza(int i) {
        // Zero is the only rejected result.
        return ValueMapper.map(i) != 0;
    }
}
